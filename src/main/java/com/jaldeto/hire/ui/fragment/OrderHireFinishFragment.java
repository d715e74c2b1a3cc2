/*
 * Shows hire orders of type 2 in a paged list with pull-to-refresh and load-more, fetched from
 * getHireOrderList by type and page. Lazy load, swipe refresh and a decision made in a row each
 * restart at page 1 with loadingMore false, so the reply replaces the rows. Scrolling to the end
 * moves to the next page and appends. A successful reply clears the HIRE_ORDER_OVER badge, and a
 * tap opens the detail screen that matches the order's type.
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
import com.jaldeto.hire.adapter.OrderHireAdapter;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;

import java.util.ArrayList;
import java.util.List;

import widget.LoadMoreView;

import base.BaseFragment;

import model.HireWorker;
import model.SkillBean;

import common.OrderType;
import common.UserManager;

import listener.BossDecisionListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 雇佣完结的fragment
 */
public class OrderHireFinishFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderHireAdapter adapter;
    private List<HireWorker> items = new ArrayList<>();
    /**
     * Fixed at 2; the same value filters the adapter and every request.
     */
    private int type = 2;
    private int pageNo = 1;
    private boolean loadingMore = false;//是否加载更多
    private boolean hasMore = true;//是否还可以继续加载

    /**
     * Runs from initView after binding, since it uses mRecyclerView.
     */
    private void initAdapter() {
        adapter = new OrderHireAdapter(items, type, new BossDecisionListener() {
            @Override
            public void onDecision() {
                // A decision in a row reloads from page 1 quietly, without the loading dialog.
                pageNo = 1;
                loadingMore = false;
                loadOrders(false);
            }
        });
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HireWorker hireWorker = items.get(position);
                int orderType = hireWorker.type;//1、雇佣订单 2、物流订单
                // Type 0 gets a SkillBean made from the order; types outside 0 to 2 open no
                // screen.
                if (orderType == 0) {
                    startActivity(new Intent(context, SkillDetailActivity.class).putExtra("HomeSkillBean", new SkillBean(hireWorker)));
                } else if (orderType == 1) {
                    startActivity(new Intent(context, HireDetailActivity.class).putExtra("HireWorkerBean", hireWorker));
                } else if (orderType == 2) {
                    startActivity(new Intent(context, FreightDetailActivity.class).putExtra("HireWorkerBean", hireWorker));
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore blocks requests past the last page; when it holds, pageNo goes up by one
                // before the call.
                if (hasMore) {
                    pageNo++;
                    loadingMore = true;
                    loadOrders(true);
                }
            }
        }, mRecyclerView);
    }

    /**
     * isLoad only controls the loading dialog; the caller must set the paging state first.
     */
    private void loadOrders(boolean isLoad) {
        if (isLoad) {
            showLoadingDialog();
        }
        ApiClient.getHireOrderList(type, pageNo, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Rows already shown stay on a failed request; the empty view is used only for an
                // empty list, and further paging stops.
                if (items.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // swipe_refresh may be null here once unbind has run, hence the check.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(OrderListResponse response) {
                if (response != null) {
                    // Replace mode: with loadingMore false the old rows go before the new page is
                    // added, and an empty reply shows the empty view.
                    if (!loadingMore) {
                        items.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    items.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
                    if (response.hasMore()) {
                        adapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        adapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                    // Runs for every successful page, including load-more pages.
                    UserManager.clearBadge(context, OrderType.HIRE_ORDER_OVER);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads only while the base class's isLoaded flag is false.
        if (!isLoaded) {
            pageNo = 1;
            loadingMore = false;
            loadOrders(true);
        }
    }

    @Override
    protected void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        initAdapter();
        initRefresh();
    }

    private void initRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1 in replace mode and shows the dialog as
                // well as the spinner.
                pageNo = 1;
                loadingMore = false;
                loadOrders(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Needs views with ids swipe_refresh and recyclerView for binding to succeed.
        return R.layout.fragment_order_skill;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
