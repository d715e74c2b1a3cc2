/*
 * Lists a user's posted demands page by page and opens a detail screen for the tapped entry,
 * chosen by its type. initView reads userId and sets up the adapter. Loading starts once from
 * onLazyLoad, or on every setLoadCallback call, which resets to page 1. loadData fetches the
 * current page, replacing the list when isLoadingMore is false and appending when it is set. page,
 * isLoadingMore and hasMore are shared by the load-more listener, setLoadCallback and the response
 * handlers.
 */
package com.jaldeto.hire.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.InfoNeedAdapter;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;

import utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.HireWorker;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import widget.CustomLoadMoreView;

/**
 * 主页需求Fragment
 */
public class InfoNeedFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private InfoNeedAdapter adapter;
    private List<HireWorker> items = new ArrayList<>();
    private LikeActionCallback loadCallback;
    private String userId;

    /**
     * page is 1-based and names the page the next loadData call asks for.
     */
    private int page = 1;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;

    private void initAdapter() {
        adapter = new InfoNeedAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 1 opens HireDetailActivity and type 2 opens FreightDetailActivity; any
                // other type does nothing. The item is cast to Serializable so it can travel as
                // the extra.
                int type = items.get(position).type;
                if (type == 1) {
                    startActivity(new Intent(context, HireDetailActivity.class).putExtra("HireWorkerBean", (Serializable) items.get(position)));
                } else if (type == 2) {
                    startActivity(new Intent(context, FreightDetailActivity.class).putExtra("HireWorkerBean", (Serializable) items.get(position)));
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request is sent, so from page 1 the first scroll to
                // the end asks for page 2. Once hasMore is false, no further pages are requested.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }

    private void loadData() {
        // With an empty userId there is no request and no loading dialog, and loadCallback is not
        // notified.
        if (StringUtils2.isEmpty(userId)) {
            return;
        }
        showLoadingDialog();
        ApiClient.getUserDemandList(userId, page, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // An error marks the list finished. The empty view is set only when the list holds
                // nothing.
                if (items.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {

                dismissLoadingDialog();
                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }

            @Override
            public void onSuccess(OrderListResponse response) {
                if (response != null) {
                    // Once isLoadingMore is set, it stays true until setLoadCallback clears it, so
                    // after a load-more every later response appends instead of replacing.
                    if (!isLoadingMore) {
                        items.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    items.addAll(response.dataList);
                    adapter.notifyDataSetChanged();

                    // hasMore from the response decides whether the adapter keeps offering more
                    // pages; with false, loadMoreEnd keeps the end view visible.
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

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        userId = getArguments().getString("userId");
        initAdapter();
        prepareView();
    }

    private void prepareView() {
    }

    /**
     * Returns to page 1 in replace mode and fetches. hasMore keeps its value until the response
     * sets it.
     */
    public void setLoadCallback(LikeActionCallback loadCallback) {
        this.loadCallback = loadCallback;
        page = 1;
        isLoadingMore = false;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
