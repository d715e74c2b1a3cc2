/*
 * Shows two lists on one screen: the fans of the user whose id arrives in the "userId" extra, and
 * a list of recommended users. The fans list grows one page per tap on the "look more" text, and
 * the recommended list grows through the adapter's load-more callback. Each list has a page
 * counter, a load-more flag and a has-more flag, and each response either replaces or appends rows
 * depending on the flag. `reloadLists` puts both lists back to page 1; pull-to-refresh and the
 * cancel-like callbacks from either adapter call it. Every request shows the loading dialog, and
 * its `onFinish` dismisses the dialog and stops the refresh spinner.
 */
package com.jaldeto.hire.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.CustomLoadMoreView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.FansRecommendAdapter;
import com.jaldeto.hire.adapter.MessageFansAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.FansListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import model.FanItem;
import model.UserInfo;

import common.OrderType;
import common.UserManager;

import listener.CancelLikeListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 消息-粉丝
 */
public class MessageFansActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    // 粉丝列表
    @BindView(R.id.recyclerView_fans)
    RecyclerView mRecyclerViewFans;
    private MessageFansAdapter fansAdapter;
    /**
     * The adapter is built on this same list object, so loads clear it and add to it in place
     * rather than assigning a new list; `notifyDataSetChanged` then shows the change.
     */
    private List<FanItem> fansList = new ArrayList<>();
    private List<FanItem> fansBackupList = new ArrayList<>();
    // 推荐列表
    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerViewRecom;
    private FansRecommendAdapter recommendAdapter;
    private List<FanItem> recommendList = new ArrayList<>();
    /**
     * Page number sent with the next recommendation request. It goes up by one before each
     * load-more and goes back to 1 in `reloadLists`.
     */
    private int recommendPage = 1;
    /**
     * When true, the next successful response is appended; when false, it replaces the list.
     * Load-more sets it, and only `reloadLists` clears it.
     */
    private boolean isLoadingMoreRecommend = false;
    /**
     * Gates the load-more listener. It is set from `result.hasMore()` and forced to false by any
     * error.
     */
    private boolean hasMoreRecommend = true;

    // 查看更多
    @BindView(R.id.tv_look_more)
    TextView tv_look_more;
    /**
     * Fans paging state, used in the same way as the recommendation fields. The "look more" tap
     * drives it instead of the adapter.
     */
    private int fansListPage = 1;
    private boolean isLoadingMoreFans = false;
    private boolean hasMoreFans = true;

    // 查看的用户ID
    private String targetUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_fans;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // If this extra is missing, `loadFans` sends no request and the fans list stays empty.
        targetUserId = getIntent().getStringExtra("userId");
        UserInfo userInfo = UserManager.getUser(context);
        // The title changes only when both a stored user and a target id exist and the two ids
        // differ; otherwise the layout's own title stays.
        if (userInfo != null && targetUserId != null) {
            if (!userInfo.id.equals(targetUserId)) {
                mTitleBar.setTitle("他的粉丝");
            }
        }
        // The adapters must exist before the loads start, because the callbacks call methods on
        // them.
        initFansRecyclerView();
        initRecommendRecyclerView();
        loadFans();
        loadRecommend();
    }

    /**
     * 加载粉丝列表
     */
    private void loadFans() {
        // With an empty id the method returns at once: no dialog and no request.
        if (!StringUtils2.isEmpty(targetUserId)) {
            showLoadingDialog();
            ApiClient.getFansList(targetUserId, fansListPage, new FansListResponse(), new ApiCallback.ResultCallback<FansListResponse>() {
                @Override
                public void onSuccess(FansListResponse result) {
                    if (result != null) {
                        // On a first page or reload, the old rows are cleared; on "look more", the
                        // new page is appended below them.
                        if (!isLoadingMoreFans) {
                            fansList.clear();
                        }
                        fansList.addAll(result.dataList);
                        fansAdapter.notifyDataSetChanged();

                        // The "look more" text is shown only while the server reports further
                        // pages, so the user can't request past the end.
                        if (result.hasMore()) {
                            hasMoreFans = true;
                            tv_look_more.setVisibility(View.VISIBLE);
                        } else {
                            hasMoreFans = false;
                            tv_look_more.setVisibility(View.GONE);
                        }
                        UserManager.clearBadge(context, OrderType.FANS);
                    }
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    // This undoes the increment made in `OnClick` after a failed extra page. For
                    // example, if page 2 fails, the counter returns to 1 and the next tap asks for
                    // page 2 again. The `> 1` check keeps the counter from reaching 0.
                    if (isLoadingMoreFans && fansListPage > 1) {
                        fansListPage--;
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                    // This runs after both success and error, so an empty list hides the fans view
                    // even when the request failed.
                    if (fansList != null && fansList.size() == 0) {
                        mRecyclerViewFans.setVisibility(View.GONE);
                    } else {
                        mRecyclerViewFans.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns both lists to page 1 in replace mode and loads them again.
     */
    private void reloadLists() {
        // The flags must be reset before loading; otherwise the page-1 responses would be appended
        // to the old rows instead of replacing them.
        recommendPage = 1;
        isLoadingMoreRecommend = false;
        fansListPage = 1;
        isLoadingMoreFans = false;
        loadFans();
        loadRecommend();
    }

    /**
     * 初始化粉丝列表RecyclerView
     */
    private void initFansRecyclerView() {
        // After an unfollow in a row, both lists return to page 1 in replace mode and reload.
        fansAdapter = new MessageFansAdapter(fansList, new CancelLikeListener() {
            @Override
            public void onCancelLike() {
                reloadLists();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes `fansList` directly, which works because the adapter shows
                // that same list with no header rows added here.
                startActivity(new Intent(context, UserInfoActivity.class)
                        .putExtra("userId", fansList.get(position).id));
            }
        });
        mRecyclerViewFans.setLayoutManager(layoutManager);
        mRecyclerViewFans.setAdapter(fansAdapter);
        mRecyclerViewFans.setNestedScrollingEnabled(true);
    }

    /**
     * 初始化推荐列表RecyclerView
     */
    private void initRecommendRecyclerView() {
        // A cancel-like from a recommended row also reloads both lists from page 1.
        recommendAdapter = new FansRecommendAdapter(recommendList, 1, new CancelLikeListener() {
            @Override
            public void onCancelLike() {
                reloadLists();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, UserInfoActivity.class)
                        .putExtra("userId", recommendList.get(position).id));
            }
        });
        mRecyclerViewRecom.setLayoutManager(layoutManager);
        mRecyclerViewRecom.setAdapter(recommendAdapter);
        mRecyclerViewRecom.setNestedScrollingEnabled(true);

        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When no pages remain, the request is ignored and the page counter is left
                // unchanged.
                if (hasMoreRecommend) {
                    recommendPage++;
                    isLoadingMoreRecommend = true;
                    loadRecommend();
                }
            }
        }, mRecyclerViewRecom);
    }

    /**
     * 加载推荐列表
     */
    private void loadRecommend() {
        showLoadingDialog();
        ApiClient.getRecommendUsers(recommendPage, new FansListResponse(), new ApiCallback.ResultCallback<FansListResponse>() {
            @Override
            public void onSuccess(FansListResponse result) {
                if (result != null) {
                    // The empty view is set only when a replacing load returns no rows; an empty
                    // appended page leaves the existing rows in place.
                    if (!isLoadingMoreRecommend) {
                        recommendList.clear();
                        if (result.dataList.size() <= 0) {
                            recommendAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    recommendList.addAll(result.dataList);
                    recommendAdapter.notifyDataSetChanged();
                    // `loadMoreComplete` lets the adapter ask for another page;
                    // `loadMoreEnd(false)` stops further requests and shows the end view.
                    if (result.hasMore()) {
                        recommendAdapter.loadMoreComplete();
                        hasMoreRecommend = true;
                    } else {
                        recommendAdapter.loadMoreEnd(false);
                        hasMoreRecommend = false;
                    }
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
                // The page counter is not rolled back here. Paging stays off until a later full
                // load returns more pages.
                if (recommendList.size() <= 0) {
                    recommendAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                recommendAdapter.loadMoreEnd(false);
                hasMoreRecommend = false;
            }

            @Override
            public void onFinish() {
                // `initView` and `reloadLists` start the fans and recommendation loads together.
                // Each one shows and dismisses the dialog on its own, and whichever finishes first
                // stops the spinner.
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both lists, not just the one being viewed.
                reloadLists();
            }
        });
    }

    /**
     * The binding class routes clicks from both views here through a debouncing listener.
     */
    @OnClick({R.id.tv_contact, R.id.tv_look_more})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                // 503 is the request code that `onPermissionGranted` checks before it opens the
                // contacts screen.
                requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, 503);
                break;
            case R.id.tv_look_more:
                // Page advance and append mode are set before the call. If the call fails,
                // `onError` rolls the page back.
                if (hasMoreFans) {
                    fansListPage++;
                    isLoadingMoreFans = true;
                    loadFans();
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Grants for other request codes are passed to the base class only.
        if (requestCode == 503) {
            startActivity(new Intent(context, ContactUserActivity.class));
        }
    }
}
