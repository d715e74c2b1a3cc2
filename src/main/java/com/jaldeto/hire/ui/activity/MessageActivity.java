/*
 * Shows four message pages in a ViewPager filled by MessagePagerAdapter, kept in step with a
 * RadioGroup of four buttons. Tapping a button jumps the pager to its page. When a swipe settles
 * on a page, the matching button is checked. Buttons map to pages 0 to 3 in the order fans, like,
 * evaluation, notify.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import pager.MessagePagerAdapter;

/**
 * 消息类
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rb_fans)
    RadioButton mRbFans;
    @BindView(R.id.rb_like)
    RadioButton mRbLike;
    @BindView(R.id.rb_evaluation)
    RadioButton mRbComment;
    @BindView(R.id.rb_notify)
    RadioButton mRbNotify;
    @BindView(R.id.tab_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    public MessagePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message2;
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
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one created, so from page 1 or 2 all
        // four pages stay alive.
        mViewPager.setOffscreenPageLimit(2);
        // The first button and page 0 are set together so the tab bar and pager start in step.
        mRbFans.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.rb_fans, R.id.rb_like, R.id.rb_evaluation, R.id.rb_notify})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_fans:
                // false skips the slide animation, so the pager jumps straight to the page instead
                // of scrolling through the pages in between.
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_like:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_evaluation:
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_notify:
                mViewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Called repeatedly during every scroll. A button changes only on the call that lands exactly
     * on a page, and positions outside 0 to 3 change nothing.
     */
    @OnPageChange(value = R.id.view_pager,callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
        //滑动过程中偏移像素为0即代表一个页面完全显示
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            // Example: settling on page 2 checks the evaluation button, and the RadioGroup
            // unchecks the others.
            switch (position) {
                case 0:
                    mRbFans.setChecked(true);
                    break;
                case 1:
                    mRbLike.setChecked(true);
                    break;
                case 2:
                    mRbComment.setChecked(true);
                    break;
                case 3:
                    mRbNotify.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

}
