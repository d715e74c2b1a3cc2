/*
 * Shows the user's collections as two pages in a ViewPager and keeps them in step with two radio
 * buttons in a tab bar. Tapping a button jumps to its page without animation, and when a swipe
 * comes to rest the matching button is checked. The pager's adapter builds the pages, and the
 * screen starts on the first page with the first button checked.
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

import adapter.CollectionPagerAdapter;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tab_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_order)
    RadioButton mRbOrder;
    @BindView(R.id.rb_skill)
    RadioButton mRbSkill;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public CollectionPagerAdapter pagerAdapter;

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
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages neither is rebuilt when switching.
        mViewPager.setOffscreenPageLimit(2);
        mRbOrder.setChecked(true);
        mViewPager.setCurrentItem(0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires throughout a swipe; the pager has settled on a page only when
        // offset and pixels are both 0, so the tab is set then and not on every frame.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    mRbOrder.setChecked(true);
                    break;
                case 1:
                    mRbSkill.setChecked(true);
                    break;
            }
        }
    }

    @OnClick({R.id.rb_order, R.id.rb_skill})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_order://订单
                // false switches pages without the sliding animation.
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_skill://技能
                mViewPager.setCurrentItem(1, false);
                break;
        }
    }


}
