/*
 * Shows a paged list of hire orders with status fixed at 1, loaded from
 * ApiClient.getHireOrderList, with pull-to-refresh and scroll-to-end paging. The first lazy load,
 * a swipe refresh and a boss decision raised by the adapter all reset page to 1 and appending to
 * false before calling requestOrders. Reaching the list end instead increments page and sets
 * appending, so new rows are added after the old ones. The orders list is shared with the adapter:
 * requestOrders changes it, notifies the adapter and updates hasMore, which decides whether later
 * load-more requests are sent. Tapping a row opens a detail screen chosen by the order's type.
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

import widget.CustomLoadMoreView;

import base.BaseFragment;

import model.HireWorker;
import model.SkillBean;

import common.OrderType;
import common.UserManager;

import listener.BossDecisionListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

//在这里定义status，标记订单的状态
public class OrderHireIngFragment extends BaseFragment {

    /**
     * Set by OrderHireIngFragment_ViewBinding and cleared to null on unbind, which is why onFinish
     * checks it for null.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //保存订单列表
    private List<HireWorker> orders = new ArrayList<>();
    //    保存状态
    private int status = 1;
    //    分页
    private int page = 1;
    //    是否为加载更多
    private boolean appending = false;
    //    加载更多状态
    private boolean hasMore = true;
    //    列表适配器
    private OrderHireAdapter adapter;

    //    适配器初始化
    private void initAdapter() {
        // The adapter gets this same orders list, so clear and addAll below change its rows once
        // notifyDataSetChanged runs. status is handed over only here. A decision made in the
        // adapter reloads page 1 without a loading dialog.
        adapter = new OrderHireAdapter(orders, status, new BossDecisionListener() {
            @Override
            public void onDecision() {
                page = 1;
                appending = false;
                requestOrders(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
//        添加条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into orders, which lines up with the adapter rows
                // because both use one list; a type other than 0, 1 or 2 opens nothing.
                HireWorker hireWorker = orders.get(position);
//                type：0为技能，1为点工，2为货运
                int type = hireWorker.type;
                if (type == 0) {
                    // Skill orders are wrapped in a new SkillBean under the "HomeSkillBean" key,
                    // while types 1 and 2 pass the HireWorker itself under "HireWorkerBean".
                    startActivity(new Intent(context, SkillDetailActivity.class)
                            .putExtra("HomeSkillBean", new SkillBean(hireWorker)));
                } else if (type == 1) {
                    startActivity(new Intent(context, HireDetailActivity.class)
                            .putExtra("HireWorkerBean", hireWorker));
                } else if (type == 2) {
                    startActivity(new Intent(context, FreightDetailActivity.class)
                            .putExtra("HireWorkerBean", hireWorker));

                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
//        禁止嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
//        上拉加载
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasMore false nothing is requested and page stays as it is; only a
                // successful response can set hasMore back to true. Example: after page 1 reports
                // more data, this moves page to 2 and appends its rows.
                if (hasMore) {
                    page++;
                    appending = true;
                    requestOrders(true);
                }
            }
        }, mRecyclerView);

    }

    //    发起网络请求，参数为是否显示加载框
    private void requestOrders(boolean loading) {
        if (loading) {
            showLoadingDialog();
        }
        // A new OrderListResponse is passed on each call, and the outcome comes back through the
        // callbacks below.
        ApiClient.getHireOrderList(status, page, new OrderListResponse(),
                new ApiCallback.ResultCallback<OrderListResponse>() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        // The empty view appears only if no rows are listed yet, and load-more is
                        // ended so the adapter stops asking for further pages.
                        if (orders.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                        adapter.loadMoreEnd(false);
                        hasMore = false;
                    }

                    @Override
                    public void onFinish() {
                        // Runs for both outcomes, so it also stops the pull-to-refresh spinner
                        // that a swipe started.
                        dismissLoadingDialog();
//                        关闭下拉刷新状态
                        if (null != swipe_refresh && swipe_refresh.isRefreshing()) {
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(OrderListResponse response) {
                        // A null response leaves the rows, hasMore and the badge unchanged.
                        if (response != null) {
//                            清空订单列表
                            if (!appending) {
                                orders.clear();
                                if (response.dataList.size() <= 0) {
                                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                                }
                            }
//                            保存数据
                            orders.addAll(response.dataList);
                            adapter.notifyDataSetChanged();
//                            判断是否还有订单
                            if (response.hasMore()) {
//                                还有订单，加载成功
                                adapter.loadMoreComplete();
                                hasMore = true;
                            } else {
//                                没有订单，加载完毕
                                adapter.loadMoreEnd(false);
                                hasMore = false;
                            }
//                            已经查看数据后清除相关角标
                            UserManager.clearBadge(context, OrderType.HIRE_ORDER_ING);

                        }
                    }

                });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Fetches only while the inherited isLoaded flag is false, starting at page 1 and showing
        // a dialog.
        if (!isLoaded) {
            page = 1;
            appending = false;
            requestOrders(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_skill;
    }

    @Override
    protected void initView(View inflate) {
        // Only sets up the list and the refresh gesture. The first fetch comes from onLazyLoad.
        super.initView(inflate);
//        列表数据初始化
        initAdapter();
//        下拉刷新
        initRefresh();
    }

    //    刷新回调
    private void initRefresh() {
        // A pull resets to page 1 and replaces the rows, showing a loading dialog as well as the
        // spinner.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                appending = false;
                requestOrders(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
