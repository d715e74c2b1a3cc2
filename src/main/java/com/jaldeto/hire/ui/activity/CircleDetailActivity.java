/*
 * Shows one circle's detail page: a header (title, notice, member count, image and join state)
 * above a three-page ViewPager whose pages stay in step with a radio-button tab bar. The header
 * data comes from a CircleBean passed in the intent, or is fetched by id, and every later change
 * goes through the shared `circle` field and refreshViews. initView reads the intent, draws what
 * it has, sizes the pager after layout, wires the scroll listener, builds the pager and then
 * requests the detail. Join and quit requests change the local circle in place, scrolling fades in
 * the title bar and pins a copy of the tab bar, and leaving the page hands the possibly changed
 * circle back as the activity result.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import dialog.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.JudgeNestedScrollView;

import utils.ScreenUtils;
import utils.ToastUtils;
import utils.StringUtils2;

import image.ImageLoader;

import statusbar.StatusBarHelper;

import dimen.DimenUtils;

import adapter.CirclePagerAdapter;

import model.CircleBean;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import resource.ResourceUtils;

/**
 * 圈子页
 */
public class CircleDetailActivity extends BaseActivity {
    /**
     * Pull-to-refresh reloads both the header and the current pager page; the spinner is stopped
     * by the adapter's callback, not by the detail request.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Its height plus the status bar height gives tabTopOffset, and its background alpha follows
     * the scroll position.
     */
    @BindView(R.id.ll_title_bar)
    LinearLayout mTitleBar;
    //返回
    @BindView(R.id.iv_back)
    ImageView iv_back;
    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;
    //圈子名
    @BindView(R.id.tv_circle_name)
    TextView tv_circle_name;
    //展示图
    @BindView(R.id.iv_display_image)
    ImageView iv_display_image;
    //公告
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    //已有多人加入
    @BindView(R.id.tv_join_num)
    TextView tv_join_num;
    //加入
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    //NestedScrollView
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    //悬浮Tab栏
    @BindView(R.id.layout_tab)
    LinearLayout layout_tab;
    /**
     * Copy of the tab bar, made visible only while layout_tab has scrolled above tabTopOffset on
     * screen.
     */
    @BindView(R.id.layout_tab_hide)
    LinearLayout layout_tab_hide;
    //导航按钮
    @BindView(R.id.rg_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_focus)
    RadioButton rb_focus;//已加入
    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;//推荐
    @BindView(R.id.rb_near)
    RadioButton rb_near;//附近
    //滑动Swiper
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    //适配器
    private CirclePagerAdapter pagerAdapter;
    /**
     * Screen y of the title bar's bottom edge, set in adjustViewPagerHeight after first layout;
     * until then it is 0, so the pin check in the scroll listener only passes for a tab bar above
     * the screen's top.
     */
    private int tabTopOffset;
    //圈子
    private CircleBean circle;
    //圈子id
    private String circleId = "";
    private int pendingOffset = 0;
    /**
     * Scroll distance capped at the fade height; the title alpha and background alpha are both
     * derived from it.
     */
    private int scrollOffset = 0;

    /**
     * 调整ViewPager 显示的高度
     */
    private void adjustViewPagerHeight() {
        //title底部高度
        tabTopOffset = mTitleBar.getHeight() + StringUtils2.getStatusBarHeight(context);
        // Before layout getHeight returns 0, which is why initView posts this call. Example:
        // screen 1920, status bar 60, title bar 120 gives tabTopOffset 180; with a 100px tab bar
        // the non-fullscreen height is 1920 - 180 - 100 - 1 = 1639.
        ViewGroup.LayoutParams pagerParams = mViewPager.getLayoutParams();
        // In fullscreen mode only the status bar height is subtracted from the screen height.
        if (StringUtils2.isFullScreen()) {
            pagerParams.height = ScreenUtils.getScreenHeight(this.getApplicationContext()) - StringUtils2.getStatusBarHeight(context);
        } else {
            pagerParams.height = ScreenUtils.getScreenHeight(this.getApplicationContext()) - tabTopOffset - layout_tab.getHeight() - 1;
        }
        mViewPager.setLayoutParams(pagerParams);
    }

    /**
     * Called by the binding class for every id listed here; iv_more and iv_share fall into one
     * shared branch.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_publish,
            R.id.tv_focus, R.id.rb_focus, R.id.rb_recommend, R.id.rb_near,
            R.id.iv_share})
    void OnClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                //数据回传
                returnCircleResult();
                // The result is set before finish so the caller receives it.
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_share:
                // Sharing needs the circle; before a circle arrives from the intent or the detail
                // request, the click does nothing.
                if (circle != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_CIRCLE);
                    shareDialog.setUserId(circle.user_id);
                    shareDialog.setTargetId(circle.id);
                    shareDialog.show(context);
                }
                break;
            //发表
            case R.id.iv_publish:
                // Publishing is open only to logged-in users; the request code works out to 306.
                if (UserManager.isLogin()) {
                    startActivityForResult(new Intent(context, CirclePublishDynamicActivity.class)
                            .putExtra("circle_id", circleId), 255 + 51);
                }
                break;
            //加入/取消加入
            case R.id.tv_focus:
                // A null circle falls to followCircle, which itself does nothing when circle is
                // null.
                if (circle != null && circle.attent_flag) {
                    unfollowCircle();
                } else {
                    followCircle();
                }
                break;
            //已加入
            case R.id.rb_focus:
                // Pages 0, 1 and 2 match the focus, recommend and near buttons; false switches
                // pages without animation.
                mViewPager.setCurrentItem(0, false);
                break;
            //推荐
            case R.id.rb_recommend:
                mViewPager.setCurrentItem(1, false);
                break;
            //附近
            case R.id.rb_near:
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * 加入圈子
     */
    private void followCircle() {
        // On any non-null response the member count and join flag are changed locally rather than
        // refetched; unlike loadCircleDetail, the response code is not checked. The edited circle
        // reaches the caller through returnCircleResult.
        if (circle != null) {
            ApiClient.joinCircle(circle.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    if (response != null) {
                        ToastUtils.show("加入成功");
                        //成员数量+1
                        circle.follow_num++;
                        //已关注
                        circle.attent_flag = true;
                        //刷新数据
                        refreshViews();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // Failures go to the base callback, and the local circle is left unchanged.
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 取消加入圈子
     */
    private void unfollowCircle() {
        if (circle != null) {
            ApiClient.quitCircle(circle.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    // Mirrors followCircle; follow_num is decremented with no lower bound.
                    if (response != null) {
                        ToastUtils.show("取消加入");
                        // 成员数量-1
                        circle.follow_num--;
                        //取消关注
                        circle.attent_flag = false;
                        //刷新数据
                        refreshViews();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 设置viewPage适配器
     */
    private void setupViewPager() {
        //创建适配器
        pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), context, circleId);
        // With the recommend page in the middle, an offscreen limit of 1 keeps both neighbours
        // alive.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // The recommend page (index 1) is the starting page, and its button is checked to match.
        rb_recommend.setChecked(true);
        mViewPager.setCurrentItem(1);
    }

    private void setupScrollListener() {
        // Scroll effects: the tab bar is pinned once it passes under the title bar, and the title
        // bar fades in over the first h pixels of scroll.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            //上一次滑动的距离
            int lastScrollY = 0;
            //标题栏渐变的高度
            int h = DimenUtils.dp2px(170.0F);
            //标题栏背景色
            int titleBarColor = ResourceUtils.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                //获取tab栏在屏幕的位置
                layout_tab.getLocationOnScreen(location);
                // location[1] is the tab bar's top on screen; a value above tabTopOffset means it
                // has slid under the title bar.
                if (location[1] < tabTopOffset) {
                    //显示tab
                    layout_tab_hide.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                    Log.e("onScrollChange", "禁止滑动");
                } else {
                    layout_tab_hide.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                    Log.e("onScrollChange", "允许滑动");
                }
                //上一次滑动的距离小于渐变高度
                if (lastScrollY < h) {
                    //滚动距离不超过h
                    scrollY = Math.min(h, scrollY);
                    scrollOffset = scrollY <= h ? scrollY : h;
                    tv_title.setAlpha(scrollOffset * 1.0f / h);
                    mTitleBar.setBackgroundColor((255 * scrollOffset / h) << 24 | titleBarColor);
                }
                // At the very top, the initial gray bar and arrow icon replace whatever the fade
                // computed for scrollY 0.
                if (scrollY == 0) {
                    //滑动到了顶部
                    iv_back.setImageResource(R.mipmap.pub_arrow_right_white);
                    tv_title.setAlpha(0);
                    mTitleBar.setBackgroundColor(getResources().getColor(R.color.gray_6c));
                } else {
                    iv_back.setImageResource(R.mipmap.pub_back_icon);
                }
                // When the fade ran, this stores the clamped value, so one event past h sets
                // lastScrollY to h and later events skip the fade.
                lastScrollY = scrollY;
            }
        });
        // Sets the same look as the scrollY 0 branch before any scroll event arrives.
        tv_title.setAlpha(0);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.gray_6c));
    }

    /**
     * With no circle, no result is set, so the caller sees the default canceled result.
     */
    private void returnCircleResult() {
        if (circle != null) {
            Intent intent = new Intent();
            intent.putExtra("CircleBean", circle);
            setResult(RESULT_OK, intent);
        }
    }

    @OnPageChange(value = R.id.viewPager,callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The tab is synced only when the pager rests exactly on a page, so buttons do not flip
        // while a swipe is in progress.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    rb_focus.setChecked(true);
                    break;
                case 1:
                    rb_recommend.setChecked(true);
                    break;
                case 2:
                    rb_near.setChecked(true);
                    break;
            }
        }
    }

    /**
     * 刷新信息
     */
    private void refreshViews() {
        // Does nothing until circle has a non-empty id; it also copies that id into circleId,
        // which loadCircleDetail and the pager adapter read.
        if (circle != null && !TextUtils.isEmpty(circle.id)) {
            circleId = circle.id;
            //标题
            tv_title.setText("#" + circle.title);
            //圈子名称
            tv_circle_name.setText("#" + circle.title);
            //已加入人数
            tv_join_num.setText("已有" + circle.follow_num + "人加入");
            // 公告
            if (!StringUtils2.isEmpty(circle.circle_notice)) {
                tv_notice.setVisibility(View.VISIBLE);
                tv_notice.setText("公告：" + circle.circle_notice);
            } else {
                tv_notice.setVisibility(View.GONE);
            }
            //加载图片
            ImageLoader.getInstance().loadRoundImage(context, circle.display_image, iv_display_image, 3);
            //是否已加入
            if (circle.attent_flag) {
                tv_focus.setText("已加入");
            } else {
                tv_focus.setText("加入");
            }
        }
    }

    /**
     * 加载详情
     */
    private void loadCircleDetail() {
        // An empty circleId skips the request, leaving the header as the intent supplied it.
        if (!StringUtils2.isEmpty(circleId)) {
            showLoadingDialog();
            ApiClient.getCircleDetail(circleId, new CircleBean(), new ApiCallback.ResultCallback<CircleBean>() {
                @Override
                public void onFinish() {
                    // The loading dialog shown above is dismissed here.
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(CircleBean detail) {
                    // A successful reply replaces the whole circle object, including any join or
                    // quit edits made locally.
                    if (detail != null && detail.code == ApiCode.SuccessCode.SUCCESS) {
                        circle = detail;
                        refreshViews();
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //设置状态栏
        StatusBarHelper.setColor(this, this.getResources().getColor(R.color.gray_6c), 0);
        StatusBarHelper.setLightMode(this, false);
        //获取传递过来的圈子，没有则取圈子id
        circle = (CircleBean) getIntent().getSerializableExtra("CircleBean");
        if (circle == null) {
            circleId = getIntent().getStringExtra("circle_id");
        }
        // Must run before setupViewPager so that circleId is already set when the adapter is
        // created from it.
        refreshViews();
        // Posted so that the title bar and tab bar have been measured before the pager height is
        // worked out.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                adjustViewPagerHeight();
            }
        });
        setupScrollListener();
        setupViewPager();
        //加载详情
        loadCircleDetail();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新回调
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The detail request and the page refresh run side by side; only the page refresh
                // stops the spinner.
                loadCircleDetail();
                // The refresh indicator is cleared from this onComplete and onError.
                pagerAdapter.refresh(mViewPager.getCurrentItem(), new LikeActionCallback() {
                    @Override
                    public void onComplete() {
                        // The null check covers a callback that arrives after unbind has cleared
                        // the view fields.
                        if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError() {
                        if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                            swipe_refresh.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the binding class looks up.
        return R.layout.activity_circle_detail;
    }

    /**
     * 点击回退键 ，返回圈子信息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退和down状态
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //回传数据
            returnCircleResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
