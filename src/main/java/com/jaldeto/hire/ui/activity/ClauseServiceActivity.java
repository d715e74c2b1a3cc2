/*
 * Shows the page laid out in activity_clause_service, with no data loading or other input; the
 * title bar's back button closes it.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

/**
 * 条款页面
 */
public class ClauseServiceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected void initListener() {
        super.initListener();
        // The left title button only finishes the activity, which returns to the previous screen.
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clause_service;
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
