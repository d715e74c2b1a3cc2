/*
 * Shows a paged list of the users a given user follows (mode 1) or the users who follow that user
 * (mode 2), using the "userId" and "mode" extras. Both modes share one list, one adapter and one
 * set of paging state, and loadData picks the endpoint by mode. page and isRefreshing decide
 * whether a response replaces the list (page 1 with isRefreshing false) or is appended to it (a
 * load-more sets isRefreshing true and increments page). hasMore is set from each response and
 * gates further load-more requests. Pull-to-refresh and a cancel-like event from the adapter both
 * start again from page 1.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.CustomLoadMoreView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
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

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import listener.CancelLikeListener;

public class FansListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView_fans)
    RecyclerView mRecyclerViewFans;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private List<FanItem> fans = new ArrayList<>();
    private MessageFansAdapter adapter;
    private String userId;
    private int page = 1;
    /**
     * When true, the next response is appended to fans; when false, fans is cleared first.
     */
    private boolean isRefreshing = false;
    /**
     * Set from each response, and to false on error, so a failed page stops further load-more
     * requests.
     */
    private boolean hasMore = true;
    private int mode = 1; // 1是关注，2是粉丝

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected void initData() {
        super.initData();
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
                // A refresh resets to replace mode so that page 1 replaces the current items
                // instead of being appended.
                page = 1;
                isRefreshing = false;
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        userId = getIntent().getStringExtra("userId");
        mode = getIntent().getIntExtra("mode", 1);
        // The title starts as the own-list text and switches to the other-user version only when
        // there is a logged-in user, userId is set, and the two ids differ. A mode other than 1 or
        // 2 leaves the title unset, and loadData then requests nothing.
        if (mode == 1) {
            mTitleBar.setTitle("关注");
            UserInfo user = UserManager.getUser(context);
            if (user != null && userId != null && !user.id.equals(userId)) {
                mTitleBar.setTitle("他的关注");
            }
        } else if (mode == 2) {
            mTitleBar.setTitle("粉丝");
            UserInfo user = UserManager.getUser(context);
            if (user != null && userId != null && !user.id.equals(userId)) {
                mTitleBar.setTitle("他的粉丝");
            }
        }
        // The adapter must exist before loadData, because the response callbacks use it.
        initAdapter();
        loadData();
    }

    private void loadData() {
        if (mode == 1) {
            loadFollowing();
        } else if (mode == 2) {
            loadFans();
        }
    }

    private void loadFans() {
        // No request is made without a userId.
        if (!StringUtils2.isEmpty(userId)) {
            showLoadingDialog();
            ApiClient.getFansList(userId, page, new FansListResponse(), new ApiCallback.ResultCallback<FansListResponse>() {
                @Override
                public void onSuccess(FansListResponse response) {
                    if (response != null) {
                        // The empty view is set only on a replacing load that returns no rows; an
                        // empty appended page keeps the existing items.
                        if (!isRefreshing) {
                            fans.clear();
                            if (response.dataList.size() <= 0) {
                                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        fans.addAll(response.dataList);
                        adapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter ask for another page, while
                        // loadMoreEnd stops load-more requests.
                        if (response.hasMore()) {
                            adapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            adapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    // The empty view is shown only if nothing has been loaded yet; items already
                    // shown stay visible.
                    if (fans.size() <= 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                    adapter.loadMoreEnd(false);
                    hasMore = false;
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    // onFinish runs after both success and error, so the dialog and the refresh
                    // spinner are always cleared here.
                    if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Mirrors loadFans step for step but calls getFollowing; both parse into FansListResponse, so
     * keep the two handlers in step when changing either one.
     */
    private void loadFollowing() {
        if (!StringUtils2.isEmpty(userId)) {
            showLoadingDialog();
            ApiClient.getFollowing(userId, page, new FansListResponse(), new ApiCallback.ResultCallback<FansListResponse>() {
                @Override
                public void onSuccess(FansListResponse response) {
                    if (response != null) {
                        if (!isRefreshing) {
                            fans.clear();
                            if (response.dataList.size() <= 0) {
                                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        fans.addAll(response.dataList);
                        adapter.notifyDataSetChanged();
                        if (response.hasMore()) {
                            adapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            adapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    if (fans.size() <= 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                    adapter.loadMoreEnd(false);
                    hasMore = false;
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            });
        }
    }

    private void initAdapter() {
        adapter = new MessageFansAdapter(fans, new CancelLikeListener() {
            @Override
            public void onCancelLike() {
                // Reloads from page 1 and makes the result replace the list.
                page = 1;
                isRefreshing = false;
                loadData();
            }
        });
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes fans directly, and the tapped user's id is passed to
                // UserInfoActivity.
                startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", fans.get(position).id));
            }
        });
        mRecyclerViewFans.setLayoutManager(layoutManager);
        mRecyclerViewFans.setAdapter(adapter);
        mRecyclerViewFans.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this near the end of the list. It does nothing once hasMore is false;
        // otherwise it requests the next page in append mode. For example, after page 1 reports
        // more data, it asks for page 2 and appends the result.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    isRefreshing = true;
                    loadData();
                }
            }
        }, mRecyclerViewFans);
    }
}
