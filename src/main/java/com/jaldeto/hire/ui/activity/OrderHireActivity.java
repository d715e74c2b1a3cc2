/*
 * Hosts three order pages in a ViewPager under a tab bar of three radio buttons. rb_deal maps to
 * page 0, rb_ing to page 1 and rb_finish to page 2. The opening page comes from the "order_status"
 * extra, where values 1 to 3 select pages 0 to 2. A tab click jumps straight to its page, and the
 * scroll callback checks the matching button once the pager comes to rest, so the tabs and pages
 * stay in step in both directions.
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

import adapter.OrderPagerAdapter;

/**
 * 找工人订单页
 */
public class OrderHireActivity extends BaseActivity {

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

    //适配器
    public OrderPagerAdapter pagerAdapter;
    /**
     * Defaults to 1 when no extra is sent; any value other than 1, 2 or 3 matches no case, so the
     * pager stays on page 0 and no button is checked here.
     */
    private int orderStatus = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_hire;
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
        orderStatus = getIntent().getIntExtra("order_status", 1);
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(2);
        switch (orderStatus) {
            case 1:
                mRbDeal.setChecked(true);
                // Set after setAdapter, because the pager cannot move to a page before it has an
                // adapter.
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

    /**
     * 按钮点击事件
     *
     * @param view view
     */
    @OnClick({ R.id.rb_deal, R.id.rb_finish, R.id.rb_ing})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_deal:
                // The false argument jumps without a smooth scroll, so pages in between are not
                // swept through.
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

    /**
     * ViewPage 滑动监听
     *
     * @param position             页面索引
     * @param positionOffset       位置偏移
     * @param positionOffsetPixels 位置偏移像素
     */
    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both values are zero only when a page sits exactly in place; for a swipe from 0 to 1,
        // frames report position 0 with a growing offset, and then position 1 with offset 0 checks
        // rb_ing.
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
}
