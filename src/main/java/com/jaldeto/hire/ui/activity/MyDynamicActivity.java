/*
 * Shows a paged list of circle posts for the user id passed in the intent. Each page is fetched
 * with ApiClient.getUserCircleList into circleList, the same list the HomeCircleAdapter draws
 * from. Pull-to-refresh resets to page 1 so the next result replaces the list. The adapter's
 * load-more callback moves to the next page and sets loadingMore so the result is appended, while
 * hasMoreData stops further requests once the server reports no more. Tapping an item opens the
 * detail screen with request code 305 and records its position; a RESULT_OK reply carrying a
 * CircleBean replaces that entry in place.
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
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils;
import utils.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.CircleBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 我的动态列表
 */
public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built over circleList itself, so the screen changes only when circleList is modified and
     * notifyDataSetChanged is called.
     */
    private HomeCircleAdapter adapter;

    private List<CircleBean> circleList = new ArrayList<>();
    /**
     * Page number sent to the API, starting at 1; refresh sets it back to 1 and each accepted
     * load-more request adds one.
     */
    private int pageIndex = 1;
    /**
     * When true, the next success appends instead of clearing; load-more sets it and only a
     * refresh clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set false by any error or by a page whose hasMore() is false; while false, load-more
     * requests leave pageIndex unchanged.
     */
    private boolean hasMoreData = true;
    /**
     * Read from the "userId" extra; if it is null or empty, loadCircleList returns at once and no
     * request is made.
     */
    private String userId;
    /**
     * Index of the last tapped item, which onActivityResult uses to choose the entry to replace.
     */
    private int clickedPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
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
                // Both fields must be reset before loading so onSuccess clears the old list
                // instead of appending page 1 to it.
                pageIndex = 1;
                loadingMore = false;
                loadCircleList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be read before loadCircleList, which needs it to build the request.
        userId = getIntent().getStringExtra("userId");
        setupRecyclerView();
        loadCircleList();
    }

    /**
     * 设置 RecyclerView
     */
    private void setupRecyclerView() {
        // 初始化 Adapter
        adapter = new HomeCircleAdapter(circleList, false);
        // 设置 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Adapter Item 点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Activity 跳转
                startActivityForResult(new Intent(context, CircleDetailSingleActivity.class)
                        .putExtra("CircleBean",(Serializable)circleList.get(position)), 305);
                // Stored after the detail screen is launched; its result only arrives later, so
                // the index is set by then.
                clickedPosition = position;
            }
        });
        // 给 RecyclerView 设置 LayoutManager
        mRecyclerView.setLayoutManager(layoutManager);
        // 给 RecyclerView 设置 Adapter
        mRecyclerView.setAdapter(adapter);
        // 关闭 RecyclerView 的嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        // 设置 LoadMoreView
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // 上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Guard before the increment, so pageIndex stays on the last real page; e.g. after
                // page 3 reports no more, later pulls keep it at 3.
                if (!hasMoreData) return;
                pageIndex++;
                loadingMore = true;
                loadCircleList();
            }
        }, mRecyclerView);
    }

    /**
     * 查询圈子列表
     */
    private void loadCircleList() {
        if (StringUtils.isEmpty(userId)) return;
        // Closed again in onFinish together with the refresh spinner.
        showLoadingDialog();
        ApiClient.getUserCircleList(userId, pageIndex, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // 处理空状态
                if (circleList.size() <= 0) {
                    // Shown only when nothing has loaded yet; if earlier pages are present they
                    // stay on screen.
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                // Any error ends paging; a pull-to-refresh still requests page 1 again.
                adapter.loadMoreEnd(false);
                hasMoreData = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // Null check because the bound view can be cleared before the request finishes.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CircleListResponse result) {
                // A null result changes nothing, and hasMoreData keeps its previous value.
                if (result != null) {
                    // 下拉刷新，需要先清空数据
                    if (!loadingMore) {
                        circleList.clear();
                        // 处理空状态
                        if (result.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    // 填充数据，刷新 UI
                    circleList.addAll(result.dataList);
                    adapter.notifyDataSetChanged();
                    // 是否有更多数据
                    if (result.hasMore()) {
                        adapter.loadMoreComplete();
                        hasMoreData = true;
                    } else {
                        adapter.loadMoreEnd(false);
                        hasMoreData = false;
                    }
                }
            }
        });
    }

    /**
     * Activity 结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled detail screen leaves the list
        // as it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 305:
                        // 更新某一个 Item 信息
                        CircleBean circleBean = (CircleBean)data.getSerializableExtra("CircleBean");
                        // The size check protects against the list shrinking since the tap, for
                        // example after a refresh.
                        if (circleBean != null && circleList != null && circleList.size() > clickedPosition) {
                            // Removing and then inserting at the same index swaps in the edited
                            // bean without shifting the other items.
                            circleList.remove(clickedPosition);
                            circleList.add(clickedPosition, circleBean);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }

}
