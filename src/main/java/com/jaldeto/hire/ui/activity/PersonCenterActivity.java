/*
 * Shows a user's profile screen: a header with avatar, name, job, description and follow, fan and
 * collection counts, above two tabs backed by a ViewPager, whose tab strip appears both inline and
 * as a pinned copy under the title bar. initView first seeds the tab titles with zero counts and
 * shows the cached user from UserManager. It then builds the pager adapter and both tab strips and
 * requests fresh data. A successful response rewrites the counts, replaces the user, refills
 * tabTitles and rebuilds both strips. Pull-to-refresh reloads the profile and the current page,
 * and the adapter's callback ends the refresh and reloads counts after a like changes. A scroll
 * listener swaps the inline strip for the pinned one by comparing the inline strip's screen Y with
 * titleBarHeight.
 */
package com.jaldeto.hire.ui.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import adapter.PersonPagerAdapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import listener.LikeActionCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.customView.ColorFlipPagerTitleView;
import com.jaldeto.hire.ui.customView.JudgeNestedScrollView;
import com.jaldeto.hire.ui.customView.TitleBar;

import common.Constants;
import common.UserManager;

import dialog.ShareDialog;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import model.UserInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import utils.ScreenUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import dimen.DimenUtils;

public class PersonCenterActivity extends BaseActivity {
    /**
     * Labels shared by both navigator adapters, whose getCount and getTitleView read this list;
     * refilling it and rebuilding the navigators updates both strips.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Title bar height plus status bar height in pixels, set only after layout by
     * setupViewPagerHeight; while it is still 0, the pinned strip shows only if the inline strip's
     * Y is negative.
     */
    private int titleBarHeight;
    /**
     * Header scroll distance in pixels, capped at 170dp by the scroll listener.
     */
    private int scrollOffset = 0;

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.iv_vip_sign) ImageView iv_vip_sign;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_company) TextView tv_company;
    @BindView(R.id.tv_job) TextView tv_job;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.tv_focus_num) TextView tv_focus_num;
    @BindView(R.id.tv_fans_num) TextView tv_fans_num;
    @BindView(R.id.tv_collection_num) TextView tv_collection_num;
    @BindView(R.id.swipe_refresh) SmartRefreshLayout swipe_refresh;
    @BindView(R.id.scrollView) JudgeNestedScrollView scrollView;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.layout_tab) LinearLayout layout_tab;
    @BindView(R.id.layout_tab_hide) LinearLayout layout_tab_hide;
    @BindView(R.id.rb_dynamic) RadioButton rb_dynamic;
    @BindView(R.id.rb_like) RadioButton rb_like;
    @BindView(R.id.rb_dynamic2) RadioButton rb_dynamic2;
    @BindView(R.id.rb_like2) RadioButton rb_like2;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator_title) MagicIndicator magicIndicatorTitle;

    /**
     * Starts as the cached user and is replaced by the user in each successful response; clicks
     * and sharing check it for null first.
     */
    private UserInfo user;
    /**
     * Keeps ViewPagerHelper.bind for the inline strip to a single call, because setupTabIndicator
     * runs again after every successful load.
     */
    private boolean tabIndicatorBound;
    public PersonPagerAdapter pageAdapter;
    /**
     * Index of the last selected tab, passed to onPageSelected on each rebuilt navigator so the
     * new strip highlights the same tab.
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Placeholder titles with a zero count, so both strips have two entries before the network
        // response arrives.
        tabTitles.add("0 动态");
        tabTitles.add("0 喜欢");
        // The cached user is shown at once, without waiting for the request in loadUserInfo.
        user = UserManager.getUser(context);
        bindUserInfo();
        // Posted so that it runs after the title bar has been laid out, since getHeight returns 0
        // before layout.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                setupViewPagerHeight();
            }
        });
        setupFragmentAdapter();
        setupScrollListener();
        setupTabIndicator();
        setupTitleIndicator();

        // Refreshes the counts and tab titles from the network; until it succeeds, the
        // placeholders stay visible.
        loadUserInfo();
    }

    private void setupViewPagerHeight() {
        // Example: a 144 px title bar and a 72 px status bar give a threshold of 216 px for the
        // scroll listener.
        titleBarHeight = mTitleBar.getHeight() + StringUtils2.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The pager gets a fixed height equal to the full screen height, so the pages have a
        // definite height inside the scroll view.
        layoutParams.height = ScreenUtils.getScreenHeight(getApplicationContext());
        mViewPager.setLayoutParams(layoutParams);
    }

    private void loadUserInfo() {
        // Without a cached user, no request is made and the counts keep their placeholder values.
        if (user != null) {
            ApiClient.getUserInfo(user.id, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
                @Override
                public void onSuccess(UserResponse response) {
                    if (response != null) {
                        // If response.user is null, bindUserInfo below leaves the header as it is,
                        // because of its own null check.
                        user = response.user;
                        tv_focus_num.setText(response.attentNum);
                        tv_fans_num.setText(response.fansNum);
                        tv_collection_num.setText(response.collectNum);
                        rb_dynamic.setText(response.dynamicNum + " 动态");
                        rb_dynamic2.setText(response.dynamicNum + " 动态");
                        rb_like.setText(response.likeNum + " 喜欢");
                        rb_like2.setText(response.likeNum + " 喜欢");
                        bindUserInfo();

                        // The titles are rebuilt and both navigators recreated, because the title
                        // views read tabTitles only when they are created.
                        tabTitles.clear();
                        tabTitles.add(response.dynamicNum + " 动态");
                        tabTitles.add(response.likeNum + " 喜欢");
                        setupTabIndicator();
                        setupTitleIndicator();
                    }
                }
                // Failures are ignored: the old values stay, and this path does not end a running
                // pull-to-refresh.
                @Override
                public void onError(ApiError error) { }
            });
        }
    }

    private void setupFragmentAdapter() {
        pageAdapter = new PersonPagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pageAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // Marks the inline "dynamic" button to match page 0, which is selected next.
        rb_dynamic.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    rb_dynamic.setChecked(true);
                    rb_dynamic2.setChecked(true);
                    currentTab = mViewPager.getCurrentItem();
                    break;
                case 1:
                    rb_like.setChecked(true);
                    rb_like2.setChecked(true);
                    currentTab = mViewPager.getCurrentItem();
                    break;
            }
        }
    }

    /**
     * Builds the inline tab strip; called from initView and again after each successful load.
     */
    private void setupTabIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context);
                // The index runs from 0 to getCount() - 1, so it always lies within tabTitles.
                pagerTitleView.setText(tabTitles.get(index));
                pagerTitleView.setNormalColor(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.gray_66));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.brown_ee));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setCompoundDrawablePadding(10);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without animation and records the tab at once, instead of waiting
                        // for onPageScrolled to report the settled page.
                        mViewPager.setCurrentItem(index, false);
                        currentTab = index;
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 80dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The inline strip's line uses brown_ff; the pinned strip uses brown_ee.
                indicator.setColors(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.brown_ff));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Restores the highlighted tab on the freshly built navigator.
        magicIndicator.onPageSelected(currentTab);
        if (!tabIndicatorBound) {
            ViewPagerHelper.bind(magicIndicator, mViewPager);
            tabIndicatorBound = true;
        }
    }

    /**
     * Builds the pinned copy of the tab strip shown under the title bar. It matches the inline
     * strip except for the missing drawable padding and the line colour, and it is bound to the
     * pager on every call.
     */
    private void setupTitleIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context);
                pagerTitleView.setText(tabTitles.get(index));
                pagerTitleView.setNormalColor(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.gray_66));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.brown_ee));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index, false);
                        currentTab = index;
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(PersonCenterActivity.this.context, R.color.brown_ee));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(navigator);
        magicIndicatorTitle.onPageSelected(currentTab);
        ViewPagerHelper.bind(magicIndicatorTitle, mViewPager);
    }

    /**
     * Fills the header from user; does nothing when user is null.
     */
    private void bindUserInfo() {
        if (user != null) {
            ImageLoader.getInstance().load(context, user.avatar, iv_head);
            // Only a value of 1 shows the VIP badge; any other value hides it.
            if (user.vip == 1) {
                iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                iv_vip_sign.setVisibility(View.GONE);
            }
            tv_name.setText(user.name);
            tv_company.setText(user.company);
            // Empty job or description text hides its view entirely, so no blank row is left.
            if (!StringUtils2.isEmpty(user.jobs)) {
                tv_job.setText(user.jobs);
                tv_job.setVisibility(View.VISIBLE);
            } else {
                tv_job.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(user.experience)) {
                tv_desc.setText(user.experience);
                tv_desc.setVisibility(View.VISIBLE);
            } else {
                tv_desc.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ll_focus, R.id.ll_fans, R.id.ll_collection, R.id.rb_dynamic, R.id.rb_like, R.id.rb_dynamic2, R.id.rb_like2})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_focus:
                if (user != null) {
                    // Mode 1 is passed to FansListActivity alongside the user id.
                    startActivity(new Intent(context, FansListActivity.class).putExtra("mode", 1).putExtra("userId", user.id));
                }
                break;
            case R.id.ll_fans:
                if (user != null) {
                    startActivity(new Intent(context, MessageFansActivity.class).putExtra("userId", user.id));
                }
                break;
            case R.id.ll_like:
                startActivity(new Intent(context, LikeActivity.class));
                break;
            case R.id.ll_collection:
                startActivity(new Intent(context, CollectionActivity.class));
                break;
            case R.id.ll_circle:
                startActivity(new Intent(context, MyDynamicActivity.class).putExtra("userId", user != null ? user.id : ""));
                break;
            // The inline and pinned buttons for a tab lead to the same page.
            case R.id.rb_dynamic:
            case R.id.rb_dynamic2:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_like:
            case R.id.rb_like2:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_hire_all:
                startActivity(new Intent(context, OrderHireActivity.class));
                break;
            case R.id.tv_hire_comment:
                startActivity(new Intent(context, OrderHireActivity.class).putExtra("order_status", 3));
                break;
            case R.id.tv_hire_going:
                startActivity(new Intent(context, OrderHireActivity.class).putExtra("order_status", 2));
                break;
            case R.id.tv_hire_wait:
                startActivity(new Intent(context, OrderHireActivity.class).putExtra("order_status", 1));
                break;
            case R.id.tv_skill_all:
                startActivity(new Intent(context, OrderSkillActivity.class));
                break;
            case R.id.tv_skill_comment:
                startActivity(new Intent(context, OrderSkillActivity.class).putExtra("order_status", 3));
                break;
            case R.id.tv_skill_going:
                startActivity(new Intent(context, OrderSkillActivity.class).putExtra("order_status", 2));
                break;
            case R.id.tv_skill_wait:
                startActivity(new Intent(context, OrderSkillActivity.class).putExtra("order_status", 1));
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left title-bar button closes the screen.
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Sharing needs the user id as its target, so nothing opens until a user is known.
                if (user != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_USER);
                    shareDialog.setTargetId(user.id);
                    shareDialog.setFlag("0");
                    shareDialog.show(context);
                }
            }
        });

        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads both the header and the visible page; the refresh spinner is stopped by
                // the adapter's onComplete callback, not here.
                loadUserInfo();
                // pageAdapter must already exist here, and it is created in setupFragmentAdapter.
                pageAdapter.refreshPage(mViewPager.getCurrentItem());
            }
        });

        pageAdapter.setLikeActionCallback(new LikeActionCallback() {
            @Override
            public void onComplete() {
                // swipe_refresh is null after the binding's unbind, so the callback checks it
                // before use.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.finishRefresh();
                }
            }
            @Override
            public void onLikeChanged() {
                // A like changes the like count shown in the tab titles, so the profile is
                // reloaded.
                loadUserInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupScrollListener() {
        // The anonymous listener keeps its own previousScrollY and maxOffset between scroll
        // events.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int previousScrollY = 0; // 上一次的滑动高度
            int maxOffset = 0;
            {
                // The 170dp cap is converted to pixels once, when the listener is created.
                maxOffset = DimenUtils.dp2px(170);
            }
            @Override
            public void onScrollChange(NestedScrollView v, int newX, int newY, int oldX, int oldY) {
                // Pin the title tab bar once the inline tabs pass under the title bar
                int[] position = new int[2];
                // The screen Y of the inline strip decides which strip is visible.
                magicIndicator.getLocationOnScreen(position);
                // Example: with a threshold of 216 px and the inline strip at Y 200, the pinned
                // strip appears and the scroll view is passed false; at Y 300 the pinned strip is
                // hidden and true is passed.
                if (position[1] < titleBarHeight) {
                    Log.e("onScrollChange", "禁止滑动");
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    Log.e("onScrollChange", "允许滑动");
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // Example: with maxOffset at 510 px (170dp at 3x density) and newY at 600, newY is
                // clamped and scrollOffset becomes 510.
                if (previousScrollY < maxOffset) {
                    newY = Math.min(maxOffset, newY);
                    scrollOffset = newY > maxOffset ? maxOffset : newY; // 记录当前Header的滑动距离
                }
                // Stores the clamped value, so after reaching the cap the next event skips the
                // update and stores the raw Y instead.
                previousScrollY = newY;
            }
        });
    }

}
