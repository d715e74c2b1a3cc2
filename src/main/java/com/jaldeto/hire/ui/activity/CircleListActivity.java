/*
 * Shows two circle feeds: a short followed list and a paged recommended list. Each has its own
 * adapter over a list that the API callbacks clear or extend before they notify the adapter. The
 * fields page, isLoadingMore and hasMore drive paging for the recommended list. Pull-to-refresh
 * and follow changes reset these fields and reload both feeds. Tapping an item in either list
 * opens a detail screen with that item passed as a Serializable extra, and the publish icon opens
 * the publish screen only after a login check.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.LoadMoreView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CircleRecomAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.customView.IListView;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapters.CircleFocusAdapter;

import model.CircleBean;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 *
 * 朋友圈列表
 */
public class CircleListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.list_focus)
    IListView listView;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView mRecyclerViewRecom;

    /**
     * The adapters hold these lists by reference, so the callbacks change the lists in place and
     * then call a notify method rather than handing over new lists.
     */
    private CircleFocusAdapter focusAdapter;
    private List<CircleBean> focusList = new ArrayList<>();
    private CircleRecomAdapter recomAdapter;
    private List<CircleBean> recomList = new ArrayList<>();
    /**
     * Each recommended request asks for pageSize items from a page number that starts at 1. The
     * load-more listener raises the page number by one on every request.
     */
    private int pageSize = 3;
    private int page = 1;
    /**
     * isLoadingMore decides whether onSuccess appends to recomList or replaces it, and hasMore
     * decides whether a load-more request is sent at all.
     */
    private boolean isLoadingMore = false;
    private boolean hasMore = true;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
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
                // Resetting to page 1 with isLoadingMore false makes the next success replace the
                // recommended list instead of appending to it.
                page = 1;
                isLoadingMore = false;
                loadFocus();
                loadRecommend();
            }
        });
    }

    @Override
    protected void initView() {
        // Both adapters must exist before loading starts, because the load callbacks call notify
        // methods on focusAdapter and recomAdapter.
        super.initView();
        initFocusList();
        initRecomList();
        loadFocus();
        loadRecommend();
    }

    private void initFocusList() {
        focusAdapter = new CircleFocusAdapter(context,focusList);
        listView.setAdapter(focusAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is looked up by position in focusList and passed under the key
                // "CircleBean" to CircleDetailActivity.
                startActivity(new Intent(context,CircleDetailActivity.class).putExtra("CircleBean",(Serializable) focusList.get(position)));
            }
        });

    }

    private void initRecomList() {
        recomAdapter = new CircleRecomAdapter(recomList,2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context,CircleDetailActivity.class).putExtra("CircleBean",(Serializable) recomList.get(position)));
            }
        });
        mRecyclerViewRecom.setLayoutManager(linearLayoutManager);
        mRecyclerViewRecom.setAdapter(recomAdapter);
        // Nested scrolling is turned off for the recommended RecyclerView.
        mRecyclerViewRecom.setNestedScrollingEnabled(false);
        recomAdapter.setLoadMoreView(new LoadMoreView());
        recomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a response reports no more data, or an error occurs, hasMore stays false
                // and further scroll triggers are ignored until a refresh or follow change brings
                // a response that reports more.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadRecommend();
                }

            }
        }, mRecyclerViewRecom);
        // A follow change in the recommended adapter resets paging the same way pull-to-refresh
        // does and reloads both feeds.
        recomAdapter.setOnFollowChangedListener(() -> {
            page = 1;
            isLoadingMore = false;
            loadFocus();
            loadRecommend();
        });
    }


    private void loadFocus() {
        // The followed feed is always page 1 with a page size of 1. A success replaces the list,
        // but null data leaves the list as it is, while an error empties it.
        ApiClient.getCircleList(1,1,
                "", new CircleListResponse(),
                new ApiCallback.ResultCallback<CircleListResponse>() {

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        focusList.clear();
                        focusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(CircleListResponse data) {
                        if (data != null) {
                            focusList.clear();
                            focusList.addAll(data.dataList);
                            focusAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }


    private void loadRecommend() {
        // The loading dialog opened here is closed in onFinish, which also stops the refresh
        // spinner.
        showLoadingDialog();
        ApiClient.getCircleList(pageSize,page, "", new CircleListResponse(),
                new ApiCallback.ResultCallback<CircleListResponse>() {

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        // The empty view is set only when nothing is shown yet, so a failed
                        // load-more keeps the items already loaded.
                        if (recomList.size() <= 0)
                            recomAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        recomAdapter.loadMoreEnd(false);;
                        hasMore = false;
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                        // The null check covers a callback that arrives after the view bindings
                        // are cleared, because unbind nulls swipe_refresh.
                        if (swipe_refresh != null && swipe_refresh.isRefreshing())
                            swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(CircleListResponse data) {
                        if (data != null) {
                            // Example: after a refresh, page 1 clears the list and adds up to 3
                            // items. A load-more then fetches page 2 with isLoadingMore true, so
                            // its items are appended to give up to 6.
                            if (!isLoadingMore) {
                                recomList.clear();
                                if (data.dataList.size() <= 0)
                                    recomAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                            recomList.addAll(data.dataList);
                            recomAdapter.notifyDataSetChanged();
                            // data.hasMore() sets both the adapter's load-more state and the
                            // hasMore flag that gates the next request.
                            if (data.hasMore()) {
                                recomAdapter.loadMoreComplete();
                                hasMore = true;
                            } else {
                                recomAdapter.loadMoreEnd(false);
                                hasMore = false;
                            }
                        }
                    }

                });
    }

    /**
     * Only the publish icon reaches this method, and it opens the publish screen only when
     * UserManager.checkLogin() returns true.
     */
    @OnClick({R.id.iv_publish})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish:
                //发布朋友圈
                if (UserManager.checkLogin())
                    startActivity(new Intent(context,CirclePublishActivity.class));
                break;
        }
    }
}
