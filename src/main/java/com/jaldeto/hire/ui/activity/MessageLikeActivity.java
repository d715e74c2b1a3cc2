/*
 * Shows a paged list of like records, loaded when the screen opens. More pages come through the
 * adapter's load-more callback, and pull-to-refresh starts again from page 1. `likePage`,
 * `isLoadingMoreLike` and `hasMoreLike` decide which page is requested, whether the result
 * replaces or extends the list, and whether more pages may be asked for. Tapping a row opens a
 * detail screen chosen by the record's type.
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
import com.jaldeto.hire.adapter.MessageLikeAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.LikeListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import model.LikeBean;

import common.OrderType;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 消息-点赞
 */
public class MessageLikeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MessageLikeAdapter likeAdapter;
    /**
     * The adapter is built on this same list object, so loads change it in place and then notify
     * the adapter.
     */
    private List<LikeBean> likeList = new ArrayList<>();
    private int likePage = 1;
    /**
     * Load-more sets this flag and only pull-to-refresh clears it. While it is true, every
     * successful response is appended.
     */
    private boolean isLoadingMoreLike = false;
    private boolean hasMoreLike = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_like;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must be set up before `loadLikes`, because the callbacks use it.
        initLikeRecyclerView();
        loadLikes();
    }

    /**
     * 初始化点赞列表RecyclerView
     */
    private void initLikeRecyclerView() {
        likeAdapter = new MessageLikeAdapter(likeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LikeBean likeItem = likeList.get(position);
                // Type 3 opens the skill detail screen, and types 4 and 5 both open the circle
                // detail screen with the same extras. Any other type ignores the tap.
                int type = likeItem.type;
                if (type == 3) {
                    startActivity(new Intent(context, SkillDetailActivity.class)
                            .putExtra("id", likeItem.other_id)
                            .putExtra("user_id", likeItem.uid));
                } else if (type == 4) {
                    startActivity(new Intent(context, CircleDetailSingleActivity.class)
                            .putExtra("id", likeItem.other_id).putExtra("user_id", likeItem.uid));
                } else if (type == 5) {
                    startActivity(new Intent(context, CircleDetailSingleActivity.class)
                            .putExtra("id", likeItem.other_id).putExtra("user_id", likeItem.uid));
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(likeAdapter);
        // Nested scrolling is turned off here, unlike the fans screen's lists.
        mRecyclerView.setNestedScrollingEnabled(false);

        likeAdapter.setLoadMoreView(new CustomLoadMoreView());
        likeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page, requests are ignored and the page counter is left
                // unchanged.
                if (hasMoreLike) {
                    likePage++;
                    isLoadingMoreLike = true;
                    loadLikes();
                }
            }
        }, mRecyclerView);
    }

    /**
     * 加载点赞记录
     */
    private void loadLikes() {
        showLoadingDialog();
        ApiClient.getLikeList(likePage, new LikeListResponse(), new ApiCallback.ResultCallback<LikeListResponse>() {
            @Override
            public void onSuccess(LikeListResponse result) {
                if (result != null) {
                    // A refresh or first load clears the old rows. The empty view is set only when
                    // that first page has no rows.
                    if (!isLoadingMoreLike) {
                        likeList.clear();
                        if (result.dataList.size() <= 0) {
                            likeAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    likeList.addAll(result.dataList);
                    likeAdapter.notifyDataSetChanged();
                    // `loadMoreEnd(false)` stops further load-more calls and shows the end view;
                    // `loadMoreComplete` keeps paging open.
                    if (result.hasMore()) {
                        likeAdapter.loadMoreComplete();
                        hasMoreLike = true;
                    } else {
                        likeAdapter.loadMoreEnd(false);
                        hasMoreLike = false;
                    }
                    // The like badge is cleared only after a successful, non-null response.
                    UserManager.clearBadge(context, OrderType.LIKE);
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
                // The page is not rolled back on error. `hasMoreLike` stays false until a later
                // response reports more pages.
                if (likeList.size() <= 0) {
                    likeAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                likeAdapter.loadMoreEnd(false);
                hasMoreLike = false;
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
                // `hasMoreLike` is not reset here; the refreshed response sets it again.
                likePage = 1;
                isLoadingMoreLike = false;
                loadLikes();
            }
        });
    }
}
