/*
 * Lists the user's saved orders with pull-to-refresh and paging, fetching collection type "1"
 * through loadOrders. The lazy first load, pull-down, the adapter's cancel callback and load-more
 * all run loadOrders and differ only in the page and refreshing values they set first. refreshing
 * true appends the response to orderList, and false clears the list first. Tapping a row opens a
 * hire or freight detail screen, chosen by the item's type field.
 */
package com.jaldeto.hire.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CollectionOrderAdapter;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.HireWorker;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import widget.CustomLoadMoreView;

/**
 * 订单收藏
 */

public class CollectionOrderFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter reads this same list, so every change here is followed by notifyDataSetChanged.
     */
    private List<HireWorker> orderList = new ArrayList<>();
    private int page = 1;
    /**
     * True only for load-more requests, which append; the other three triggers set it false to
     * replace the list.
     */
    private boolean refreshing = false;
    private boolean hasMore = true;
    private CollectionOrderAdapter adapter;

    private void loadOrders() {
        showLoadingDialog();
        final OrderListResponse response = new OrderListResponse();
        ApiClient.getCollectionList("1", page, response, new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Any error, even on a load-more, ends paging: the footer goes to its end state
                // and hasMore is cleared. No further load-more is sent until a later success
                // reports more pages. The empty view is shown only if nothing is listed yet.
                if (orderList.size() <= 0) {
                    //显示空布局
                    adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // Runs after both success and error, so a spinner started by pull-down always
                // stops. The null check covers views cleared by unbind.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(OrderListResponse data) {
                if (data != null) {
                    // Example: a pull-down whose page 1 returns 10 rows leaves 10 rows in the
                    // list. A load-more of page 2 returning 10 more grows it to 20.
                    if (!refreshing) {
                        orderList.clear();
                        if (data.dataList.size() <= 0) {
                            //显示空布局
                            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    orderList.addAll(data.dataList);
                    adapter.notifyDataSetChanged();
                    if (data.hasMore()) {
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

    private void setupRecyclerView() {
        adapter = new CollectionOrderAdapter(orderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the hire detail and any other value opens the freight detail; both
                // pass the whole item under the same "HireWorkerBean" key.
                if (orderList.get(position).type == 1) {
                    //雇佣订单详情
                    startActivity(new Intent(mContext, HireDetailActivity.class).putExtra("HireWorkerBean", (Serializable) orderList.get(position)));
                } else {
                    //货运订单详情
                    startActivity(new Intent(mContext, FreightDetailActivity.class).putExtra("HireWorkerBean", (Serializable) orderList.get(position)));
                }
            }
        });
        // Reloads from page 1 in replace mode.
        adapter.setCancelListener(new CollectionOrderAdapter.OnCancelOrderListener() {
            @Override
            public void onCancel() {
                //重新刷新列表数据
                page = 1;
                refreshing = false;
                loadOrders();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page and appends it; for example, after page 2
                // the next request is page 3.
                if (hasMore) {
                    page++;
                    refreshing = true;
                    loadOrders();
                }
            }
        }, mRecyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded is inherited, so only the first lazy load fetches here; later reloads come from
        // pull-down or cancel.
        if (!isLoaded) {
            isLoaded = true;
            loadOrders();
        }
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the skill collection list, so it must provide both the swipe_refresh and
        // recyclerView ids.
        return R.layout.fragment_order_skill;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupRecyclerView();
        // swipe_refresh is used here without a null check, so the views must already be bound.
        setupRefresh();
    }

    private void setupRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page = 1;
                refreshing = false;
                loadOrders();
            }
        });
    }
}
