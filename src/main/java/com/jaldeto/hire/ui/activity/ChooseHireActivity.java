/*
 * initView reads the order id, builds the adapter, sends the first request and then colors parts
 * of the tip text. Pull to refresh, the adapter's success callback and the tv_refind button all
 * end in the same request. The refresh gesture is switched off in initListener, so its listener
 * runs only if the layout is enabled elsewhere. Tapping a row opens that worker's profile.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.CustomLoadMoreView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.ChooseHireAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import com.jaldeto.hire.bean.response.OrderListResponse;
import model.HireWorker;

import api.ApiCallback;
import api.ApiClient;

/**
 * Lists the workers who took the order whose id is passed in the "id" extra. Every load path here
 * calls publishHire, and the answered page replaces the list.
 */
public class ChooseHireActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_tip_num)
    TextView tv_tip_num;
    @BindView(R.id.tv_refind)
    TextView tv_refind;
    private String targetId;
    private List<HireWorker> hires = new ArrayList<>();
    private ChooseHireAdapter hireAdapter;
    private int pageNum = 1;
    private boolean loadingMore = false;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_hire;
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
        // Pull to refresh starts disabled; the listener below is still registered.
        swipe_refresh.setEnabled(false);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadingMore = false;
                publishHire();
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
        // Read before publishHire, which sends nothing when the id is null or empty.
        targetId = getIntent().getStringExtra("id");
        setupRecyclerView();
        publishHire();
        // The offsets below index into the choose_tip string, so it must be at least 64 characters
        // long or setSpan throws IndexOutOfBoundsException; changing that text means moving these
        // offsets.
        String tip = getString(R.string.choose_tip);
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan reds = new ForegroundColorSpan(getResources().getColor(R.color.red_cc));
        ForegroundColorSpan browns = new ForegroundColorSpan(getResources().getColor(R.color.brown_ee));
        // A separate span object is needed, because setting the same span instance twice on one
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan brownss = new ForegroundColorSpan(getResources().getColor(R.color.brown_ee));
        // EXCLUSIVE_INCLUSIVE colors text later inserted at a span's end but not at its start.
        spannableString.setSpan(reds, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(browns, 9, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(brownss, 58, 64, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_tips.setText(spannableString);
    }

    /**
     * Reached through tv_refind's click listener set up in the binding class.
     */
    @OnClick(R.id.tv_refind)
    void OnClick() {
        pageNum++;
        publishHire();
    }

    private void setupRecyclerView() {
        hireAdapter = new ChooseHireAdapter(hires);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        hireAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hires directly; the worker's user_id is passed as "userId".
                startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", hires.get(position).user_id));
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(hireAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        hireAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Clears any footer views from the adapter before its success listener is set.
        hireAdapter.removeAllFooterView();
        // A successful action inside a row resets the paging flags and requests the list again.
        hireAdapter.setOnSuccessListener(new ChooseHireAdapter.OnSuccessListener() {
            @Override
            public void onSuccess() {
                pageNum = 1;
                loadingMore = false;
                publishHire();
            }
        });
    }

    private void publishHire() {
        // The dialog is shown only when a request is actually sent, so each show is matched by
        // onFinish's dismiss.
        if (!StringUtils2.isEmpty(targetId)) {
            showLoadingDialog();
            ApiClient.publishHire(targetId, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
                @Override
                public void onSuccess(OrderListResponse result) {
                    // The page of workers who took the order replaces the list.
                    if (result != null) {
                        hires.clear();
                        hires.addAll(result.dataList);
                        hireAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    // Only the dialog is closed here; the refresh spinner is not stopped in this
                    // callback.
                    dismissLoadingDialog();
                }
            });
        }
    }
}
