/*
 * Shows a three-tab order screen in which a radio group and a ViewPager select the same page. The
 * starting tab comes from the "order_status" intent extra. After that, two callbacks keep the two
 * controls in step. A tap on a radio button moves the pager without animation. When a swipe comes
 * to rest, the matching radio button is checked.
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

import adapter.OrderSkillPagerAdapter;

public class OrderSkillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tab_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_deal)
    RadioButton mRbDeal;
    @BindView(R.id.rb_ing)
    RadioButton mRbIng;
    @BindView(R.id.rb_finish)
    RadioButton mRbFinish;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab selector where 1 means position 0, 2 means position 1 and 3 means position 2; any other
     * value leaves the pager and radio buttons as they were set up.
     */
    private int orderStatus = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_skill;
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

    public OrderSkillPagerAdapter pagerAdapter;
    @Override
    protected void initView() {
        super.initView();
        // When the extra is absent, 1 is used, so the screen opens on the first tab.
        orderStatus = getIntent().getIntExtra("order_status", 1);

        //初始化adapter
        pagerAdapter = new OrderSkillPagerAdapter(getSupportFragmentManager(),context);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so positions 0 to 2 stay
        // created from any of them when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Example: order_status 3 checks mRbFinish and shows page 2; the adapter must already be
        // set so that setCurrentItem has pages to select.
        switch (orderStatus) {
            case 1:
                mRbDeal.setChecked(true);
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mRbIng.setChecked(true);
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mRbFinish.setChecked(true);
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both offsets are zero only when the pager rests exactly on a page, so a radio button is
        // checked only after a swipe settles, not on every frame mid-swipe.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    mRbDeal.setChecked(true);
                    break;
                case 1:
                    mRbIng.setChecked(true);
                    break;
                case 2:
                    mRbFinish.setChecked(true);
                    break;
            }
        }
    }

    @OnClick({R.id.rb_deal, R.id.rb_finish, R.id.rb_ing})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_deal:
                // Passing false jumps to the page without scrolling; the page then reports offset
                // 0 through onPageScrolled, which re-checks the button that was just tapped.
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_ing:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_finish:
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }
}
