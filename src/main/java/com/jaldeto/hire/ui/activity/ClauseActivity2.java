/*
 * Shows a list of five clause entries under a title bar; tapping the privacy or service entry
 * opens PubTextActivity with a numeric "type" extra, and the back button closes the screen.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

/**
 * 条款页面
 */
public class ClauseActivity2 extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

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
    protected int getLayoutId() {
        return R.layout.activity_clause2;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * All five entries are routed here, but only the privacy and service ids start an activity;
     * taps on the other three match no case and change nothing.
     */
    @OnClick({R.id.tv_app_clause, R.id.tv_privacy, R.id.tv_service,
            R.id.tv_network_licence, R.id.tv_hire_qualification})
    void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_privacy:
                // Privacy passes type 5 and service passes type 4, both under the "type" key.
                startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 5));
                break;
            case R.id.tv_service:
                startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 4));
                break;
        }
    }

}
