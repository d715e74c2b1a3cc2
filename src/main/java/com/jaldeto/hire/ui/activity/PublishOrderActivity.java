/*
 * Runs a three-page publish screen whose pager is kept in step with a radio-button tab bar.
 * initView reads the publish_type extra to choose both the starting page and the checked tab. Tab
 * clicks move the pager, and a pager that comes to rest checks the matching tab, so each control
 * mirrors the other. Image-picker results with request code 188 go to the fragment on the current
 * page.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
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
import com.jaldeto.hire.ui.fragment.PublishSkillFragment;

import utils.TitleBarClickListener;

import adapter.PublishPagerAdapter;

public class PublishOrderActivity extends BaseActivity {
    private PublishPagerAdapter pagerAdapter;
    @BindView(R.id.tab_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_hire)
    RadioButton mRbHire;
    @BindView(R.id.rb_skill)
    RadioButton mRbSkill;
    @BindView(R.id.rb_freight)
    RadioButton mRbFreight;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    // publish_type: 1 hire, 2 freight, 3 skill
    private int publishType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_order;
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
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // With no publish_type extra the default 1 opens the hire page.
        publishType = getIntent().getIntExtra("publish_type", 1);
        pagerAdapter = new PublishPagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 on a three-page pager keeps every page within the offscreen range,
        // whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);
        // Type numbers do not follow page order: type 3 opens page 1 and type 2 opens page 2. Any
        // other value checks no tab here and leaves the pager on its initial page.
        switch (publishType) {
            case 3:
                mRbSkill.setChecked(true);
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mRbFreight.setChecked(true);
                mViewPager.setCurrentItem(2);

                break;
            case 1:
                mRbHire.setChecked(true);
                mViewPager.setCurrentItem(0);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 188 is handled by casting the fragment on the current page to
            // PublishSkillFragment and handing it the result Intent, so that page must be the one
            // showing when the result arrives.
            if (requestCode == 188) {
                PublishSkillFragment fragment = (PublishSkillFragment) pagerAdapter.getFragment(mViewPager.getCurrentItem());
                fragment.handlePictureResult(data);
            }
        }

    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both offsets being zero means the pager is settled exactly on position. The tab is
        // therefore updated only at rest, not on every frame of a drag.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 2:
                    mRbFreight.setChecked(true);
                    break;
                case 1:
                    mRbSkill.setChecked(true);
                    break;
                case 0:
                    mRbHire.setChecked(true);
                    break;
            }
        }
    }

    @OnClick({R.id.rb_skill, R.id.rb_freight, R.id.rb_hire})
    void onViewClicked(View view) {
        // Passing false switches pages without a smooth scroll. The three ids map to pages 1, 2
        // and 0, the same mapping onPageScrolled uses in reverse.
        switch (view.getId()) {
            case R.id.rb_skill:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_freight:
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_hire:
                mViewPager.setCurrentItem(0, false);
                break;
        }
    }
}
