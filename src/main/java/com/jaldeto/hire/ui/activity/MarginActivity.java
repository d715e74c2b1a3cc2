/*
 * Shows the user's deposit (the security amount) with a paged list of deposit records, and lets
 * the user pay a deposit or ask for it back. initView builds the list, then requests the first
 * page of records and the live balance. onResume reloads the cached user and shows its saved
 * security. Balance and refund results write back into that cached user through UserManager.
 * Paging is driven by page, isLoadingMore and hasMore. Refresh and refund reset to page 1 and
 * replace the list, while load-more increments page and appends.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dialog.ConfirmDialog;
import widget.CustomLoadMoreView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.MarginRecordAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.RechargeListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import model.BalanceInfo;
import model.MarginRecord;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class MarginActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private UserInfo user;
    private MarginRecordAdapter adapter;
    /**
     * Backing list shared with the adapter. loadRecords clears it or appends to it in place and
     * then notifies the adapter, so it must not be swapped for a new list.
     */
    private List<MarginRecord> records = new ArrayList<>();
    /**
     * 1-based page number sent to getMarginRecords.
     */
    private int page = 1;
    /**
     * True when the pending request is a load-more page, which makes onSuccess append instead of
     * clearing. Refresh and refund set it back to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Gates load-more. It is set from each response's hasMore() and set to false on any request
     * error.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initRecyclerView() {
        adapter = new MarginRecordAdapter(records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The RecyclerView does not pass its scrolling on to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 arrives with more available, this asks for page 2 and its
                // rows are appended below page 1.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadRecords();
                }
            }
        }, recyclerView);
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
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Opens the text page with type 6. What that type selects is handled by
                // PubTextActivity.
                startActivity(new Intent(context, PubTextActivity.class)
                        .putExtra("type", 6)
                );
            }
        });

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and replaces the list. The spinner is
                // stopped in loadRecords' onFinish.
                page = 1;
                isLoadingMore = false;
                loadRecords();
            }
        });
    }

    @OnClick({R.id.tv_pay_margin, R.id.tv_return_margin})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_margin:
                startActivity(new Intent(context, MarginPayActivity.class));
                break;
            case R.id.tv_return_margin:
                // user comes from onResume and may be null; a missing or empty security counts
                // as no deposit.
                Double money = (user == null || StringUtils2.isEmpty(user.security)) ? 0d : Double.valueOf(user.security);
                // Example: security "50" parses to 50.0, so the dialog offers to return 50.00 to
                // the balance. A value of 0 shows the toast instead.
                if (money > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(context, "是否将保证金" + StringUtils2.formatDecimal(money + "", 2) + "元退还到账号余额");
                    dialog.setOnConfirmListener(new TitleBarClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            dialog.dismiss();
                            submitMargin();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.show("无可退的保证金");
                }
                break;
        }
    }

    /**
     * Asks the server to return the deposit. On a non-null response, the label and the cached user
     * show 0.00 at once. The record list is then reloaded from page 1 so it reflects the server's
     * state.
     */
    private void submitMargin() {
        showLoadingDialog();
        ApiClient.returnMargin(new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    ToastUtils.show("申请成功，等待平台审核");
                    tv_money.setText("0.00");
                    user.security = "0.00";
                    UserManager.saveUser(context, user);
                    page = 1;
                    isLoadingMore = false;
                    loadRecords();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The adapter must exist before loadRecords runs, because its callback writes into adapter.
     */
    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        loadRecords();
        loadMarginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a deposit saved through UserManager by MarginPayActivity
        // shows here on return. An empty security leaves the label as it was.
        user = UserManager.getUser(context);
        if (user != null) {
            if (!StringUtils2.isEmpty(user.security)) {
                tv_money.setText(StringUtils2.formatDecimal(user.security, 2));
            }
        }
    }

    /**
     * Fetches the live balance and deposit. The deposit goes to the label, and both values are
     * copied into the cached user and saved. If the reply arrives before onResume has loaded user,
     * only the label changes.
     */
    private void loadMarginInfo() {
        ApiClient.getMyBalance(new BalanceInfo(), new ApiCallback.ResultCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo myBalance) {
                if (myBalance != null) {
                    tv_money.setText(StringUtils2.formatDecimal(myBalance.deposit, 2));
                    if (user != null) {
                        user.money = myBalance.balance;
                        user.security = myBalance.deposit;
                        UserManager.saveUser(context, user);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Loads the current page. A first page (isLoadingMore false) replaces records and shows the
     * empty view when it has no rows, while a load-more page is appended. The adapter footer is
     * then marked complete or ended according to hasMore().
     */
    private void loadRecords() {
        showLoadingDialog();
        ApiClient.getMarginRecords(page, new RechargeListResponse(), new ApiCallback.ResultCallback<RechargeListResponse>() {
            @Override
            public void onSuccess(RechargeListResponse response) {
                if (response != null) {
                    if (!isLoadingMore) {
                        records.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    records.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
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
            public void onError(ApiError error) {
                super.onError(error);
                // On failure, the empty view appears only if nothing is listed yet. Paging stops
                // so further scrolling does not keep retrying.
                if (records.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // swipe_refresh is set to null by the binding's unbind, so a reply arriving after
                // that must not touch it.
                if (swipe_refresh != null) {
                    if (swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            }

        });
    }
}
