/*
 * Shows a single notification received as a serializable "NotifyBean" extra, filling the title,
 * content and time views. Tapping the back button on the title bar closes the screen.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.DateUtils;
import utils.TitleBarClickListener;

import model.NotifyBean;

public class NotifyDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private NotifyBean notifyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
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
        // If the extra is missing or null, the three text views keep whatever the layout gives
        // them.
        notifyBean = (NotifyBean)this.getIntent().getSerializableExtra("NotifyBean");
        if (notifyBean != null) {
            tv_title.setText(notifyBean.title);
            tv_content.setText(notifyBean.content);
            // Long.valueOf(...).longValue() turns notifyBean.time into the primitive long that
            // DateUtils.formatTime takes.
            tv_time.setText(DateUtils.formatTime(Long.valueOf(notifyBean.time).longValue()));
        }
    }
}
