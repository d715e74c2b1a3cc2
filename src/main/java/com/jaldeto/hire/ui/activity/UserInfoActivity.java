/*
 * Shows one user's profile screen: a header with avatar, name, job, company, follow button and
 * three counts, above a four-page ViewPager for 资料, 动态, 需求 and 评价. initView reads the "userId"
 * extra and builds the scroll listener, two tab indicators and the pager adapter, then fetches the
 * profile with ApiClient.getUserInfo. The response is kept in userInfo and pushed both into the
 * header views and into the adapter. Two radio rows and two indicators all follow the ViewPager's
 * current page, and a pinned copy of the tab row appears once the inline row scrolls under the
 * title bar. Follow and unfollow change userInfo.user.attent_status locally, and every exit
 * returns that state as the boolean extra "attent_flag" with RESULT_OK.
 */
package com.jaldeto.hire.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.customView.ColorFlipPagerTitleView;
import com.jaldeto.hire.ui.customView.JudgeNestedScrollView;
import com.jaldeto.hire.ui.customView.TitleBar;

import resource.ResourceUtils;

import dialog.ShareDialog;

import utils.ScreenUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import image.ImageLoader;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import dimen.DimenUtils;

import adapter.UserInfoPagerAdapter;

import common.Constants;
import common.UserManager;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import java.util.Arrays;
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * mRadioGroup and mRadioGroup2 are parallel rows of the same four choices: onPageScrolled
     * checks the matching button in both, and a click in either goes to the same page.
     */
    @BindView(R.id.rg_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_data)
    RadioButton mRbData;
    @BindView(R.id.rb_space)
    RadioButton mRbSpace;
    @BindView(R.id.rb_need)
    RadioButton mRbNeed;
    @BindView(R.id.rb_evaluation)
    RadioButton mRbEvaluation;
    @BindView(R.id.rg_bar2)
    RadioGroup mRadioGroup2;
    @BindView(R.id.rb_data2)
    RadioButton mRbData2;
    @BindView(R.id.rb_space2)
    RadioButton mRbSpace2;
    @BindView(R.id.rb_need2)
    RadioButton mRbNeed2;
    @BindView(R.id.rb_evaluation2)
    RadioButton mRbEvaluation2;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    /**
     * layout_tab scrolls with the content, while layout_tab_hide is its pinned copy, shown once
     * layout_tab's screen Y is above titleBarHeight.
     */
    @BindView(R.id.layout_tab)
    LinearLayout layout_tab;
    @BindView(R.id.layout_tab_hide)
    LinearLayout layout_tab_hide;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_focus_num)
    TextView tv_focus_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_collection_num)
    TextView tv_collection_num;
    /**
     * The order of titles defines page indexes 0 to 3, which the icon arrays, onPageScrolled and
     * OnClick also hard-code. Arrays.asList gives a fixed-size list over this array, so getCount
     * is always 4.
     */
    private String[] titles = {"资料", "动态", "需求", "评价"};
    private List<String> titleList = Arrays.asList(titles);

    /**
     * Indexed by the same position as titles; both icon arrays need an entry for every title, or
     * createTabIcon throws ArrayIndexOutOfBoundsException.
     */
    private int[] normalIcons = {
            R.mipmap.info_data_normal,  // 资料未选中
            R.mipmap.info_space_normal, // 空间未选中
            R.mipmap.info_need_normal,  // 需求未选中
            R.mipmap.info_comment_normal  // 评价未选中
    };

    // 定义项目资源 ID
    private int[] selectedIcons = {
            R.mipmap.info_data_selected,  // 资料选中
            R.mipmap.info_space_selected, // 空间选中
            R.mipmap.info_need_selected,  // 需求选中
            R.mipmap.info_comment_selected  // 评价选中
    };

    public UserInfoPagerAdapter pagerAdapter;
    private int selectedTab = 0;
    /**
     * Written only by the scroll listener; it is capped at the 170dp threshold.
     */
    private int scrollOffset = 0;  //滚动距离
    /**
     * Stays 0 until adjustViewPagerHeight runs after the first layout, so scroll events before
     * then compare the tab position against 0.
     */
    private int titleBarHeight; // 标题栏高度加状态栏高度
    /**
     * Null until getUserInfo succeeds; every reader checks it and its user field, so the follow
     * button does nothing before the profile arrives.
     */
    private UserResponse userInfo;
    /**
     * Taken from the launching Intent; when it is null or empty, the profile load, follow,
     * unfollow and share calls all return without doing anything.
     */
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    // 记录标题栏底部位置，并调整ViewPager的高度
    private void adjustViewPagerHeight() {
        // 获取TitleBar的高度加状态栏高度
        titleBarHeight = mTitleBar.getHeight() +  StringUtils2.getStatusBarHeight(context);

        // 获取ViewPager的布局参数
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();

        // ViewPager的高度设为屏幕高度
        int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
        // A ViewPager inside a NestedScrollView has no bounded height to measure against, so it
        // gets the full screen height in pixels. This is also why the method runs from
        // mTitleBar.post, when getHeight already returns the laid-out height.
        params.height = screenHeight;

        // 设置ViewPager的布局参数
        mViewPager.setLayoutParams(params);
    }

    /**
     * Sends a follow request for userId with type "3". On a non-null response it changes only the
     * button text and the local attent_status, so the next tap on tv_focus calls cancelAttention
     * and finishWithResult reports true. Errors go to the base callback, and the text and status
     * stay unchanged.
     */
    private void attentUser() {
        if(!StringUtils2.isEmpty(userId)) {
            ApiClient.follow(userId, "3", new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        ToastUtils.show("关注成功");
                        tv_focus.setText("已关注");
                        if(userInfo != null && userInfo.user!= null){
                            userInfo.user.attent_status = 1;
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                }

                @Override
                public void onFinish() {


                }
            });
        }
    }

    /**
     * The mirror of attentUser: on a non-null response it resets the text to 关注 and attent_status
     * to 0, so the next tap follows again and the returned flag becomes false.
     */
    private void cancelAttention() {
        if(!StringUtils2.isEmpty(userId)) {
            ApiClient.cancelAttention(userId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        ToastUtils.show("取消关注");
                        tv_focus.setText("关注");
                        if(userInfo != null && userInfo.user!= null){
                            userInfo.user.attent_status = 0;
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                }

                @Override
                public void onFinish() {


                }
            });
        }
    }

    /**
     * Picks the selected icon when position equals the pager's current item at the moment of the
     * call, and the normal one otherwise. It then scales the bitmap to 20dp square. It is called
     * only when the indicator builds its title views, so the icon reflects the page current at
     * that time.
     */
    private Drawable createTabIcon(int position) {
        int width = StringUtils2.dp2px(context, 20);
        int height =  StringUtils2.dp2px(context, 20);;
        Drawable drawable;
        // The cast needs the mipmaps to decode as BitmapDrawable; a drawable of another class
        // would throw ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) (mViewPager.getCurrentItem() == position ?
                getResources().getDrawable(selectedIcons[position]) :
                getResources().getDrawable(normalIcons[position])
        );//传入图片
        Bitmap bm = bitmapDrawable.getBitmap();
        if (width != 0 && height != 0) {
            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, width, height, true));
        }else{
            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getHeight(), true));
        }
        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size, so without these bounds the icon would not show.
        drawable.setBounds(0, 0,width, height);
        return drawable;
    }

    /**
     * Requires pagerAdapter to exist already, because onSuccess passes the response to it;
     * initView ensures this by calling setupViewPager first. A null response keeps the previous
     * userInfo and views.
     */
    private void loadUserInfo() {
        if(!StringUtils2.isEmpty(userId)) {
            ApiClient.getUserInfo(userId, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
                @Override
                public void onSuccess(UserResponse data) {
                    if (data != null) {
                        userInfo = data;
                        refreshUserViews();
                        pagerAdapter.setUserInfo(userInfo);
                    }
                }

                @Override
                public void onFinish() {


                }
            });
        }
    }

    /**
     * The call order matters: both indicators bind to mViewPager, and setupViewPager creates
     * pagerAdapter before loadUserInfo can complete and use it.
     */
    @Override
    protected void initView() {
        super.initView();
        userId = getIntent().getStringExtra("userId");
        // Posting delays the height work until the title bar has been measured; called directly
        // here, getHeight would still be 0.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                adjustViewPagerHeight();
            }
        });

        setupScrollListener(); // 监听并设置滚动行为
        setupTabIndicator(); // 设置顶部指示器
        setupTitleIndicator(); // 设置顶部指示器
        setupViewPager(); // 设置ViewPager适配器
        loadUserInfo(); // 加载用户信息
    }

    // 设置标题栏点击和下拉刷新监听
    @Override
    protected void initListener() {
        super.initListener();
        // finishWithResult must run before finish so that the result Intent is in place when the
        // activity closes.
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finishWithResult(); // 设置返回结果
                finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Nothing happens without a userId; otherwise the share dialog is opened for this
                // user as the share target.
                if(!StringUtils2.isEmpty(userId)) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_USER);
                    shareDialog.setTargetId(userId);
                    shareDialog.setFlag("0");
                    shareDialog.show(context);
                }
            }
        });

        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the visible page is reloaded, and the spinner is stopped from its success
                // and error callbacks.
                pagerAdapter.refreshPage(mViewPager.getCurrentItem(), new LikeActionCallback() {
                    @Override
                    public void onComplete() {
                        // 请求成功后停止刷新
                        if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                            // The isRefreshing check makes a late or repeated callback harmless
                            // after the spinner has already stopped.
                            swipe_refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError() {
                        if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                            swipe_refresh.finishRefresh();
                        }

                    }
                });
            }
        });
    }


    /**
     * On every scroll event it reads layout_tab's Y position on screen and compares it with
     * titleBarHeight. For example, with titleBarHeight 200 px and the tab row at y = 180, the
     * pinned row is shown and setNeedScroll(false) is set; at y = 250 the pinned row is hidden and
     * setNeedScroll(true) is set.
     */
    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // lastScrollY and threshold belong to this one listener instance, so they persist
            // between scroll events but are not shared with the activity.
            private int lastScrollY = 0;
            private int threshold = DimenUtils.dp2px(170); // 设置滚动距离的阈值（像素）

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] location = new int[2];
                layout_tab.getLocationOnScreen(location); // 获取标签栏当前的坐标

                int layout_tabY = location[1];
                if (layout_tabY < titleBarHeight) {
                    Log.e("onScrollChange", "禁止滑动");
                    layout_tab_hide.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else{
                    Log.e("onScrollChange", "允许滑动");
                    layout_tab_hide.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // scrollOffset is updated only when the previous event was below the threshold,
                // and it is capped at that threshold. For example, with a threshold of 510 px, a
                // jump from 100 to 600 stores 510. The next event skips the update, because
                // lastScrollY is then 510.
                if (lastScrollY < threshold) {
                    // 更新滚动距离，但确保它不超过阈值
                    scrollY = Math.min(threshold, scrollY);
                    // 记录下滚动的Y坐标
                    scrollOffset = scrollY <= threshold ? scrollY : threshold;
                }
                lastScrollY = scrollY;
            }
        });
    }

    /**
     * Builds the inline tab row, with an icon above each title. Adjust mode spreads the four
     * titles across the width, and ViewPagerHelper.bind makes the row follow swipes on mViewPager.
     */
    private void setupTabIndicator() {
        final CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 将dp值转换为像素值
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResourceUtils.getColor(UserInfoActivity.this, R.color.brown_ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(UserInfoActivity.this, R.color.gray_66));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(UserInfoActivity.this, R.color.brown_ee));
                simplePagerTitleView.setTextSize(16);
                // The icon goes in the top compound-drawable slot, which places it above the title
                // text.
                simplePagerTitleView.setCompoundDrawables(null, createTabIcon(index), null,null);
                simplePagerTitleView.setCompoundDrawablePadding(10);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages without the slide animation, the same as
                        // the radio button clicks.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Same setup as setupTabIndicator but with text only, for the pinned copy. Because both are
     * bound to the same ViewPager, they always show the same page.
     */
    private void setupTitleIndicator() {
        final CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 将dp值转换为像素值
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResourceUtils.getColor(UserInfoActivity.this, R.color.brown_ee));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(UserInfoActivity.this, R.color.gray_66));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(UserInfoActivity.this, R.color.brown_ee));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }
        });
        magicIndicatorTitle.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicatorTitle, mViewPager);
    }

    private void setupViewPager() {
        // The adapter gets userId at construction and the full profile later through setUserInfo.
        pagerAdapter = new UserInfoPagerAdapter(getSupportFragmentManager(), context, userId);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so moving to a neighbour does not
        // rebuild it.
        mViewPager.setOffscreenPageLimit(1);
        // Checks the first radio button up front, because onPageScrolled only updates the radio
        // rows once the pager reports a settled position.
        mRbData.setChecked(true);
        mViewPager.setCurrentItem(0);
    }
    /**
     * The back key takes the same exit path as the title bar's back button and consumes the event,
     * so the result is always set before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //按键相应
            finishWithResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 设置返回结果
    private void finishWithResult() {
        Intent resultIntent = new Intent();
        boolean result = false;
        // If the profile never loaded, for example when the user leaves before the response, the
        // flag stays false. Otherwise any non-zero attent_status counts as followed.
        if(userInfo != null && userInfo.user != null){
            result = userInfo.user.attent_status != 0;
        }
        resultIntent.putExtra("attent_flag", result);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Acts only when both offsets are 0, meaning the pager rests exactly on a page; frames in the
     * middle of a swipe are ignored. Positions outside 0 to 3 change nothing.
     */
    @OnPageChange(value = R.id.viewPager,   callback = OnPageChange.Callback.PAGE_SCROLLED )
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    mRbData.setChecked(true);
                    mRbData2.setChecked(true);
                    break;
                case 1:
                    mRbSpace.setChecked(true);
                    mRbSpace2.setChecked(true);
                    break;
                case 2:
                    mRbNeed.setChecked(true);
                    mRbNeed2.setChecked(true);
                    break;
                case 3:
                    mRbEvaluation.setChecked(true);
                    mRbEvaluation2.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Clicks on either radio row jump to pages 0 to 3 without animation. Each count opens its own
     * list screen with this userId: the follow count opens FansListActivity in mode 1, the fans
     * count opens MessageFansActivity, and the likes count opens LikeActivity.
     */
    @OnClick({R.id.rb_data,
            R.id.rb_space,
            R.id.rb_need,
            R.id.rb_evaluation,
            R.id.rb_data2,
            R.id.rb_space2,
            R.id.rb_need2,
            R.id.rb_evaluation2,
            R.id.tv_collection_num,
            R.id.tv_fans_num,
            R.id.tv_focus_num,
            R.id.tv_focus})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rb_data:
            case R.id.rb_data2:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_space:
            case R.id.rb_space2:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_need:
            case R.id.rb_need2:
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_evaluation:
            case R.id.rb_evaluation2:
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.tv_focus_num:
                startActivity(new Intent(context, FansListActivity.class).putExtra("mode", 1).putExtra("userId", userId));
                break;
            case R.id.tv_fans_num:
                startActivity(new Intent(context, MessageFansActivity.class).putExtra("userId", userId));
                break;
            case R.id.tv_collection_num:
                startActivity(new Intent(context, LikeActivity.class).putExtra("userId", userId));
                break;
            case R.id.tv_focus:
                // The follow button is ignored until the profile has loaded. After that,
                // attent_status decides the action: 0 follows and any other value unfollows.
                if(userInfo != null && userInfo.user != null){
                    if(userInfo.user.attent_status == 0){
                        attentUser();
                    }else{
                        cancelAttention();
                    }
                }
                break;
        }
    }

    /**
     * Fills the header from userInfo. When userId is the current user's, the follow button is
     * hidden and the title bar's right side is set to mode 2. The counts are only written when
     * userInfo exists.
     */
    private void refreshUserViews() {
        if(userId!= null && UserManager.isSelf(context, userId)){
            tv_focus.setVisibility(View.GONE);
            mTitleBar.setRightShow(2);
        }else{
            tv_focus.setVisibility(View.VISIBLE);
        }
        if(userInfo != null) {
            if (userInfo.user != null) {
                mTitleBar.setTitle(userInfo.user.name);
                ImageLoader.getInstance().load(context, userInfo.user.avatar, iv_head);
                // Only a vip value of exactly 1 shows the badge; any other value hides it.
                if (userInfo.user.vip == 1) {
                    iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_sign.setVisibility(View.GONE);
                }
                UserManager.showNameAndRealSign(tv_name, tv_name, userInfo.user.is_real, userInfo.user.name, userInfo.user.phone);
                tv_job.setText(userInfo.user.jobs);
                tv_business.setText(userInfo.user.company);
                if (userInfo.user.attent_status == 0) {
                    tv_focus.setText("关注");
                } else {
                    tv_focus.setText("已关注");
                }
            }
            // Each count is the number followed by its label; for example, attentNum 12 gives
            // "12关注".
            tv_focus_num.setText(userInfo.attentNum + "关注");
            tv_fans_num.setText(userInfo.fansNum + "粉丝");
            tv_collection_num.setText(userInfo.likeNum + "喜欢");
        }
    }
}
