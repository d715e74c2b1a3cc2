/*
 * Shows pages of circle posts for the circle_id argument, requested with 2 as the list argument,
 * in a RecyclerView backed by HomeCircleAdapter and the shared dataList. loadData fetches
 * pageIndex. isRefreshing chooses between replacing the list (false) and appending (true), and
 * hasMore decides whether reaching the end fetches another page. Loading starts once on lazy load,
 * setRefreshListener restarts at page 1, and request code 305 brings an edited item back from
 * CircleDetailSingleActivity.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;

import utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import widget.CustomLoadMoreView;
import base.BaseFragment;
import model.CircleBean;
import listener.LikeActionCallback;
import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 圈子动态 附近
 */
public class CircleDynamicNearFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HomeCircleAdapter adapter;
    private List<CircleBean> dataList = new ArrayList<>();
    private String circleId;
    private int pageIndex = 1;
    /**
     * Set true only by the load-more listener, so the next response is appended; false makes it
     * replace dataList.
     */
    private boolean isRefreshing = false;
    private boolean hasMore = true;
    private LikeActionCallback refreshListener;
    /**
     * Index of the row sent to the detail screen; the returned bean is written back there.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_dynamic;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The isLoaded check means later lazy-load calls do not reload page 1.
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // If circleId is null or empty, loadData sends nothing and shows no dialog.
        circleId = getArguments().getString("circle_id");

        initRecyclerView();
        initListeners();
    }

    /**
     * 附近
     */
    private void loadData() {
        if (!StringUtils.isEmpty(circleId)) {
            showLoadingDialog();
            ApiClient.getCircleDynamicList(circleId, 2, pageIndex, "", new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    if (dataList.size() > 0) {

                    }
                    // A failed load-more page steps the page number back and shows the retry
                    // footer. Any other failure stops scroll-triggered paging.
                    // setRefreshListener still reloads from page 1.
                    if (isRefreshing) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    } else {
                        hasMore = false;
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after the request ends, closing the dialog from loadData and telling
                    // the listener passed to setRefreshListener, if any.
                    dismissLoadingDialog();
                    if (refreshListener != null) {
                        refreshListener.onComplete();
                    }
                }

                @Override
                public void onSuccess(CircleListResponse response) {
                    if (response != null) {
                        // A first-page result clears the old rows, and an empty page attaches the
                        // empty layout.
                        if (!isRefreshing) {
                            dataList.clear();
                            if (!(response.dataList.size() > 0)) {
                                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }

                        dataList.addAll(response.dataList);
                        adapter.notifyDataSetChanged();
                        //更新
                        if (response.hasMore()) {
                            adapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            adapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        adapter = new HomeCircleAdapter(dataList, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Code 305 ties this launch to onActivityResult, and the clicked bean is passed as
                // a Serializable extra.
                startActivityForResult(
                        new Intent(context, CircleDetailSingleActivity.class)
                                .putExtra("CircleBean", (Serializable) dataList.get(position)),
                        305);
                clickedPosition = position;
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 1 loaded and more available, this requests page 2 and marks
                // the result to be appended.
                if (hasMore) {
                    pageIndex++;
                    isRefreshing = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }


    private void initListeners() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 305:
                CircleBean bean = (CircleBean) data.getSerializableExtra("CircleBean");
                // The swap is skipped when the list has become shorter than the saved index, as
                // after a refresh that returns fewer rows.
                if (bean != null && dataList != null && dataList.size() > clickedPosition) {
                    dataList.remove(clickedPosition);
                    // Removing and inserting at one index replaces the row while the other rows
                    // keep their positions.
                    dataList.add(clickedPosition, bean);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void setRefreshListener(LikeActionCallback refreshListener) {
        this.refreshListener = refreshListener;
        // Back to page 1 in replace mode, so the coming response replaces the whole list.
        pageIndex = 1;
        isRefreshing = false;
        loadData();
    }
}
