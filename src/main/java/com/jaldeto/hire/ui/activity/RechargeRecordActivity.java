/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and scroll-to-load-more.
 * initView builds the list and fires the first request. The swipe listener resets to page 1, and
 * the adapter's load-more listener advances the page; both then call requestRecords. The shared
 * fields page, loadingMore and hasMore decide whether a successful response replaces or extends
 * records. The adapter displays records directly, so records should only change together with a
 * notify call.
 */
package com.jaldeto.hire.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.FooterLoadMoreView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.RechargeRecordAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.RechargeListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import model.MarginRecord;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 类说明：充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initRecyclerView over the records list itself, so clearing or adding to records and
     * then calling notifyDataSetChanged is how the screen updates.
     */
    private RechargeRecordAdapter adapter;

    private List<MarginRecord> records = new ArrayList<>();
    /**
     * One-based page index sent with each request; set to 1 on refresh and incremented before each
     * load-more request.
     */
    private int page = 1;

    /**
     * When false, the next successful response clears records before adding; when true it appends.
     * Load-more sets it and only a refresh clears it.
     */
    private boolean loadingMore = false;
    /**
     * Copied from the last response's hasMore; an error also sets it false, so no further pages
     * are requested until a later success sets it true again.
     */
    private boolean hasMore = true;

    private void initRecyclerView() {
        adapter = new RechargeRecordAdapter(records);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                }
        );
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        adapter.setLoadMoreView(new FooterLoadMoreView());
        // The adapter calls this when the list is scrolled to its footer; it is bound to
        // recyclerView so it can watch the scroll position.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page or an error, reaching the end does nothing, so page is not
                // advanced past the final page.
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    requestRecords();
                }
            }
        }, recyclerView);
    }


    private void requestRecords() {
        showLoadingDialog();
        RechargeListResponse param = new RechargeListResponse();
        ApiClient.getRechargeRecords(page, param, new ApiCallback.ResultCallback<RechargeListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Shows the shared empty layout only when nothing has loaded yet, so a failed
                // load-more keeps the rows already shown.
                if (records.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                // loadMoreEnd(false) stops further load-more calls while keeping the footer
                // visible.
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (null != swipe_refresh && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(RechargeListResponse response) {
                if (null != response) {
                    // Example: page 1 from a refresh clears the old rows first; page 3 from
                    // load-more keeps pages 1 and 2 and appends to them.
                    if (!loadingMore) {
                        records.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }

                    records.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
                    // loadMoreComplete re-arms the footer for the next page, while loadMoreEnd
                    // stops further requests.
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
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(
                new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        finish();
                    }
                }
        );

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                requestRecords();
            }
        });

    }

    /**
     * 获取页面布局
     */
    @Override
    protected int getLayoutId() {

        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must exist before requestRecords, because its callbacks update it.
        initRecyclerView();
        requestRecords();
    }
}
