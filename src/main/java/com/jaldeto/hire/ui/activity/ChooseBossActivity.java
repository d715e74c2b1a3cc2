/*
 * Shows a paged, pull-to-refresh list of bosses for the id passed in the "id" extra, and opens a
 * user's profile when a row is tapped. initView reads the id, builds the adapter and starts the
 * first request. Swipe refresh, the adapter's decision callback and its load-more trigger all end
 * in loadBosses, and each sets pageNum and loadingMore first. Those two flags and hasMore decide
 * which page is requested and whether the answer replaces or extends bosses. loadBosses must run
 * only after setupRecyclerView, because its callbacks use bossAdapter.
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
import com.jaldeto.hire.adapter.ChooseBossAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import model.HireWorker;

import listener.BossDecisionListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class ChooseBossActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from the launching intent; when it is null or empty, loadBosses sends no request at
     * all.
     */
    private String targetId;
    /**
     * Handed to bossAdapter by reference, so it is changed in place and the adapter is notified;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<HireWorker> bosses = new ArrayList<>();
    private ChooseBossAdapter bossAdapter;
    /**
     * One-based page requested next: reset to 1 for a fresh load, raised by one for each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Tells onSuccess whether the pending answer is appended (true) or replaces the list (false).
     */
    private boolean loadingMore = false;
    /**
     * Set from the server's hasMore() on success and cleared on any error; while false, reaching
     * the list end requests nothing.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_boss;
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
                // Both flags are reset before the call so the answer replaces the list starting
                // again from page 1.
                pageNum = 1;
                loadingMore = false;
                loadBosses();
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
        // The id must be read before loadBosses runs, since that method checks it.
        targetId = getIntent().getStringExtra("id");
        setupRecyclerView();
        loadBosses();
    }

    private void setupRecyclerView() {
        // A decision made inside a row reloads from page 1, so the list is rebuilt from the
        // server's current state.
        bossAdapter = new ChooseBossAdapter(bosses, new BossDecisionListener() {
            @Override
            public void onDecision() {
                pageNum = 1;
                loadingMore = false;
                loadBosses();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        bossAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bosses directly, which holds because no header view is added to
                // this adapter; the boss's uid is passed as "userId".
                startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", bosses.get(position).uid));
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(bossAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        bossAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter fires this when the list is scrolled to its end. For example, after page 1
        // answers with hasMore true, the next scroll end requests page 2 and appends its rows.
        bossAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    pageNum++;
                    loadingMore = true;
                    loadBosses();
                }
            }
        }, mRecyclerView);
    }

    private void loadBosses() {
        // Without an id nothing happens: no dialog, no request, and the refresh spinner is not
        // stopped here.
        if (!StringUtils2.isEmpty(targetId)) {
            showLoadingDialog();
            ApiClient.getBossList(targetId, pageNum, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    // Rows already shown are kept on error; the empty view appears only if nothing
                    // has loaded yet.
                    if (bosses.size() <= 0) {
                        bossAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                    // Ends load-more with the end footer left visible (false means not gone);
                    // hasMore stays false until a later successful answer reports more pages.
                    bossAdapter.loadMoreEnd(false);
                    hasMore = false;
                }

                @Override
                public void onSuccess(OrderListResponse result) {
                    if (result != null) {
                        // A fresh load replaces the list; a load-more appends to it
                        if (!loadingMore) {
                            bosses.clear();
                            // An empty first page shows the empty view; an empty load-more page
                            // adds nothing and leaves the rows as they are.
                            if (result.dataList.size() <= 0) {
                                bossAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        bosses.addAll(result.dataList);
                        bossAdapter.notifyDataSetChanged();
                        // The server's flag picks the footer state: complete lets the next scroll
                        // end load again, end stops it.
                        if (result.hasMore()) {
                            bossAdapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            bossAdapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish runs after either outcome, so the dialog and a running refresh
                    // spinner are both cleared here.
                    dismissLoadingDialog();
                    if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            });
        }
    }
}
