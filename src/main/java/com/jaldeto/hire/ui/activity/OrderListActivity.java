/*
 * Order hub with two groups, skill orders and hire orders. Each group has wait, going, comment and
 * all entries that open OrderSkillActivity or OrderHireActivity, passing "order_status" 1, 2 or 3,
 * or no extra for all. Six badge views show the red-dot count that UserManager holds for each
 * OrderType. The counts are re-read in onResume, so a count changed on another screen shows up
 * when the user comes back. Every entry click is ignored unless UserManager.checkLogin() returns
 * true.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import common.OrderType;
import common.UserManager;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_skill_deal_news)
    TextView tv_skill_deal_news;
    @BindView(R.id.tv_skill_ing_news)
    TextView tv_skill_ing_news;
    @BindView(R.id.tv_skill_over_news)
    TextView tv_skill_over_news;
    @BindView(R.id.tv_hire_deal_news)
    TextView tv_hire_deal_news;
    @BindView(R.id.tv_hire_ing_news)
    TextView tv_hire_ing_news;
    @BindView(R.id.tv_hire_over_news)
    TextView tv_hire_over_news;

    /**
     * Runs each time the screen returns to the foreground, not only on first creation, so the
     * badges stay current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateOrderBadges();
    }

    private void updateOrderBadges() {
        setOrderBadge(this.tv_skill_deal_news, OrderType.SKILL_ORDER_DEAL);
        setOrderBadge(this.tv_skill_ing_news, OrderType.SKILL_ORDER_ING);
        setOrderBadge(this.tv_skill_over_news, OrderType.SKILL_ORDER_OVER);
        setOrderBadge(this.tv_hire_deal_news, OrderType.HIRE_ORDER_DEAL);
        setOrderBadge(this.tv_hire_ing_news, OrderType.HIRE_ORDER_ING);
        setOrderBadge(this.tv_hire_over_news, OrderType.HIRE_ORDER_OVER);
    }

    private void setOrderBadge(TextView badgeView, OrderType redDotType) {
        // For example, a count of 3 shows the badge with text "3"; a count of 0 or below hides it.
        int count = UserManager.getRedDotCount(this.context, redDotType);
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout does
            // not shift as counts change.
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @OnClick({R.id.tv_skill_wait, R.id.tv_skill_going, R.id.tv_skill_comment,
            R.id.tv_skill_all, R.id.tv_hire_wait, R.id.tv_hire_going, R.id.tv_hire_comment,
            R.id.tv_hire_all})
    void OnClick(View v) {
        // When not logged in, the method returns before the switch and nothing opens.
        if (!UserManager.checkLogin()) return;
        switch (v.getId()) {
            case R.id.tv_hire_going:
                startActivity(new Intent(context, OrderHireActivity.class)
                        .putExtra("order_status", 2));
                break;
            case R.id.tv_hire_all:
                // Without an extra, OrderHireActivity falls back to status 1, so "all" opens on
                // the same first tab as tv_hire_wait.
                startActivity(new Intent(context, OrderHireActivity.class));
                break;
            case R.id.tv_hire_comment:
                startActivity(new Intent(context, OrderHireActivity.class)
                        .putExtra("order_status", 3));
                break;
            case R.id.tv_hire_wait:
                startActivity(new Intent(context, OrderHireActivity.class)
                        .putExtra("order_status", 1));
                break;
            case R.id.tv_skill_wait:
                startActivity(new Intent(context, OrderSkillActivity.class)
                        .putExtra("order_status", 1));
                break;
            case R.id.tv_skill_going:
                startActivity(new Intent(context, OrderSkillActivity.class)
                        .putExtra("order_status", 2));
                break;
            case R.id.tv_skill_comment:
                startActivity(new Intent(context, OrderSkillActivity.class)
                        .putExtra("order_status", 3));
                break;
            case R.id.tv_skill_all:
                // No status extra is sent here, unlike the other three skill entries.
                startActivity(new Intent(context, OrderSkillActivity.class));
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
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
    }
}
