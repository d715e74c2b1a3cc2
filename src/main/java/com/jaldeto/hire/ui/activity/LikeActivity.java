/*
 * Shows a paged list of items liked by the user whose id arrives in the intent extra "userId".
 * `loadData` fetches the current `page`. Pull-to-refresh resets to page 1 and replaces the list,
 * while load-more increments `page` and appends to it. Tapping an item of type 3 or 4 opens a
 * detail screen with request code 305. When that screen returns RESULT_OK, its like and reply
 * counts and its comments are copied back into the tapped item. `items`, `page`, `loadingMore` and
 * `hasMore` are shared between the listeners and the API callbacks.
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
import com.jaldeto.hire.adapter.LikeAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import model.CircleBean;
import model.SkillBean;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 人の点赞
 */
public class LikeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;


    private LikeAdapter adapter;
    private List<CircleBean> items = new ArrayList<>();
    /**
     * The page number starts at 1. Refresh sets it back to 1, and each accepted load-more request
     * adds 1.
     */
    private int page = 1;
    /**
     * Decides whether `onSuccess` clears `items` before adding. It is false for the first load and
     * for refresh, and true from the first load-more until the next refresh.
     */
    private boolean loadingMore = false;
    /**
     * Set from each response, and set to false on error. While it is false, load-more requests are
     * ignored and `page` does not change.
     */
    private boolean hasMore = true;
    private String userId;
    /**
     * The position of the last tapped item. `onActivityResult` uses it to find which item to
     * update.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // `loadingMore` must also be reset, or the refreshed page 1 would be appended to
                // the old items instead of replacing them.
                page = 1;
                loadingMore = false;
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra leaves `userId` null. `loadData` then skips the request, so the list
        // stays empty.
        userId = getIntent().getStringExtra("userId");
        UserInfo user = UserManager.getUser(context);
        if (user != null&&userId!=null) {
            // The title is changed only when both ids are known and differ. Otherwise the title
            // from the layout stays.
            if(!user.id.equals(userId)){
                mTitleBar.setTitle("他的喜欢");
            }
        }
        initAdapter();
        loadData();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initAdapter() {
        adapter = new LikeAdapter(items);
        LinearLayoutManager manager = new LinearLayoutManager(context);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                CircleBean circleBean = items.get(position);
                int type = items.get(position).type;
                // Only types 3 and 4 open a screen. Taps on items of any other type do nothing.
                if (type == 3) {
                    // Both detail screens use request code 305. `onActivityResult` tells them
                    // apart by the tapped item's type, not by the code.
                    startActivityForResult(new Intent(context, SkillDetailActivity.class)
                            .putExtra("id", circleBean.other_id)
                            .putExtra("user_id", circleBean.user_id), 305);
                } else if (type == 4) {
                    startActivityForResult(new Intent(context, CircleDetailSingleActivity.class)
                            .putExtra("id", circleBean.other_id)
                            .putExtra("user_id", circleBean.user_id), 305);
                }
            }

        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 returned no more results, `hasMore` is false, so a
                // further load-more request leaves `page` at 2 and sends nothing.
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }

    private void loadData() {
        if (!StringUtils2.isEmpty(userId)) {
            showLoadingDialog();
            ApiClient.getLikeList(userId, page, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    // The empty view is shown only when nothing has been loaded yet, so a failed
                    // load-more keeps the items already on screen.
                    if (items.size() <= 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                    adapter.loadMoreEnd(false);
                    hasMore = false;
                }

                @Override
                public void onSuccess(CircleListResponse response) {
                    if (response != null) {
                        // A first load or a refresh replaces the list. For example, page 1 with 10
                        // items gives 10 items, and a later page 2 with 10 items appends them to
                        // make 20.
                        if (!loadingMore) {
                            items.clear();
                            if (response.dataList.size() <= 0) {
                                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        items.addAll(response.dataList);

                        adapter.notifyDataSetChanged();
                        // The adapter's load-more state and `hasMore` follow the server's answer
                        // for this page.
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
                public void onFinish() {
                    dismissLoadingDialog();
                    // This stops the pull-to-refresh spinner only when one is showing, so it is
                    // harmless after an initial load or a load-more.
                    if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 305:
                    // The bounds check skips the update if the list became shorter than
                    // `clickedPosition` while the detail screen was open.
                    if (items != null && items.size() > clickedPosition) {
                        // The tapped item's type selects which extra to read: "SkillBean" for type
                        // 3 or "CircleBean" for type 4. Only the like, reply and comment fields
                        // are copied back into the item.
                        if (items.get(clickedPosition).type == 3) {
                            SkillBean skillBean = (SkillBean) data.getSerializableExtra("SkillBean");
                            if (skillBean != null) {
                                items.get(clickedPosition).like_num = skillBean.like_num;
                                items.get(clickedPosition).like_flag = skillBean.like_flag;
                                items.get(clickedPosition).reply_num = skillBean.reply_num;
                                items.get(clickedPosition).commentList = skillBean.commentList;
                                adapter.notifyDataSetChanged();
                            }

                        } else if (items.get(clickedPosition).type == 4) {
                            CircleBean cbean = (CircleBean) data.getSerializableExtra("CircleBean");
                            if (cbean != null) {
                                items.get(clickedPosition).like_num = cbean.like_num;
                                items.get(clickedPosition).like_flag = cbean.like_flag;
                                items.get(clickedPosition).reply_num = cbean.reply_num;
                                items.get(clickedPosition).commentList = cbean.commentList;

                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    break;
            }
        }
    }
}
