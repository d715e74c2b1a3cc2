/*
 * Shows the activity_margin_explain layout with a title bar whose left button closes the screen.
 * It loads no data and keeps no state beyond the bound title bar.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

public class MarginExplainActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_explain;
    }

    @Override
    protected void initData() {
        super.initData();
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
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
