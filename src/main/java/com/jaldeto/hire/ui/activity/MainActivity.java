/*
 * Hosts the home screen: a four-page ViewPager driven by a radio-button tab bar, a side drawer
 * whose header shows the user's avatar, VIP status and unread badges, and a city label filled from
 * a location fix. currentType holds the search category for the visible tab and is passed to the
 * search screen. Tab clicks and settled page scrolls both keep currentType and the checked tab in
 * step. Permission request 501 gates location start-up and request 500 gates an update download
 * started by a broadcast; results come back through onPermissionGranted and onPermissionDenied.
 * Receivers registered in initView are unregistered in onDestroy, which also clears the cache and
 * stops location.
 */
package com.jaldeto.hire.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cache.CacheManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.amap.api.location.AMapLocation;
import com.google.android.material.navigation.NavigationView;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.bean.response.AppVersionInfo;
import com.jaldeto.hire.receiver.DownloadBroadcast;
import com.jaldeto.hire.ui.fragment.HomeHireFragment;

import utils.LocationManager;
import utils.ToastUtils;

import image.ImageLoader;

import java.io.File;

import adapter.HomePagerAdapter;

import model.UserInfo;

import common.UserManager;

/**
 * Implements View.OnClickListener so that one onClick handles every drawer header entry and the
 * tv_clause link that initNavHeader wires up.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tab_bar)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_hire)
    RadioButton mRbHire;
    @BindView(R.id.rb_skill)
    RadioButton mRbSkill;
    @BindView(R.id.rb_freight)
    RadioButton mRbFreight;
    @BindView(R.id.rb_circle)
    RadioButton mRbCircle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.tv_all_news)
    TextView tv_all_news;
    @BindView(R.id.tv_news_count)
    TextView tv_news_count;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;
    /**
     * Created in initData; onViewClicked and onPageScrolled cast its item 0 to HomeHireFragment to
     * read tabIndex.
     */
    public HomePagerAdapter pagerAdapter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.navigation_view)
    NavigationView navigation_view;
    /**
     * These header views live inside the NavigationView header rather than being bound by
     * annotation. initNavHeader fills them, so refreshUserInfo must not run before it.
     */
    ImageView headAvatarView;
    ImageView vipSignView;
    TextView nameView;
    TextView vipView;
    TextView orderNewsView;
    TextView msgNewsView;
    LinearLayout vipTagLayout;
    ImageView vipTagIcon;
    LinearLayout jifenLayout;
    @BindView(R.id.tv_clause)
    TextView tv_clause;

    /**
     * Time of the last back press that showed the exit toast. Starting at zero means the first
     * press always shows it, since the current time minus zero is far above 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Sent to SearchActivity as searchType. The values are 3 for the skill tab, 2 for freight and
     * 4 for circle; for the hire tab it is whatever tabIndex HomeHireFragment holds. It starts at
     * 1.
     */
    private int currentType = 1;

    /**
     * Coarse and fine location are requested together under code 501; initView uses hasPermissions
     * to decide whether the request is needed at all.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    /**
     * Lets other code override the search category; the next tab click or settled page scroll
     * overwrites it again.
     */
    public void setCurrentType(int type) {
        currentType = type;
    }

    /**
     * Looks up the header views from header index 0 and routes their clicks, plus tv_clause, to
     * this activity's onClick.
     */
    private void initNavHeader(){
        headAvatarView = navigation_view.getHeaderView(0).findViewById(R.id.iv_head);
        vipSignView = navigation_view.getHeaderView(0).findViewById(R.id.iv_vip_sign);
        nameView = navigation_view.getHeaderView(0).findViewById(R.id.tv_name);
        vipView = navigation_view.getHeaderView(0).findViewById(R.id.tv_vip);
        orderNewsView = navigation_view.getHeaderView(0).findViewById(R.id.tv_order_news);
        msgNewsView = navigation_view.getHeaderView(0).findViewById(R.id.tv_msg_news);
        vipTagLayout = navigation_view.getHeaderView(0).findViewById(R.id.ll_vip_Tag);
        vipTagIcon = navigation_view.getHeaderView(0).findViewById(R.id.iv_vip_tag);
        jifenLayout = navigation_view.getHeaderView(0).findViewById(R.id.ll_jifen);
        navigation_view.getHeaderView(0).findViewById(R.id.iv_head).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_name).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_vip).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_vip).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_msg).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_money).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_service).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_order).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_my).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.tv_setting).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.ll_vip_Tag).setOnClickListener(this);
        navigation_view.getHeaderView(0).findViewById(R.id.ll_jifen).setOnClickListener(this);
        tv_clause.setOnClickListener(this);
    }

    /**
     * A pushed new version (PushMessageReceiver, type 88): kept in versionInfo, then downloaded
     * once storage permission request 500 is granted.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces versionInfo, so if two arrive before the permission result,
            // the download uses the later one's name and path.
            versionInfo = new AppVersionInfo();
            versionInfo.versionName = intent.getStringExtra("versionName");
            versionInfo.path = intent.getStringExtra("path");
            requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 500);
        }
    };

    /**
     * Registered with LocalBroadcastManager in initView for RECEIVER_NOTIFY_NEWS only; any other
     * action falls through the switch and is ignored.
     */
    private BroadcastReceiver newsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "RECEIVER_NOTIFY_NEWS":
                     refreshMessageBadges();
                    break;
            }
        }
    };

    /**
     * Updates the toolbar message icon and two counters from UserManager. Counts above 99 show as
     * 99+, so 100 renders as 99+ and 42 renders as 42. An all-news count of zero or less hides
     * tv_all_news.
     */
    private void refreshMessageBadges() {
        if (UserManager.hasNewMessages(context)) {
            iv_msg.setImageResource(R.mipmap.msg_selected);
            tv_news_count.setVisibility(View.VISIBLE);
            String txt = "";
            if (UserManager.getNewMessageCount(context) > 99) {
                txt = "99+";
            } else {
                txt = "" + UserManager.getNewMessageCount(context);
            }

            tv_news_count.setText(txt);
        } else {
            tv_news_count.setVisibility(View.GONE);
            iv_msg.setImageResource(R.mipmap.msg_normal);
        }

        if (UserManager.getAllNewsCount(context) > 0) {
            tv_all_news.setVisibility(View.VISIBLE);
            String txt = "";
            if (UserManager.getAllNewsCount(context) > 99) {
                txt = "99+";
            } else {
                txt = "" + UserManager.getAllNewsCount(context);
            }
            tv_all_news.setText(txt);
        } else {
            tv_all_news.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the drawer header from the stored user and sets the order and message badges with the
     * same 99+ cap. With no stored user, the avatar, name and VIP views keep what they last
     * showed, but the badges still update.
     */
    private void refreshUserInfo(){
        UserInfo infoBean = UserManager.getUser(context);
        if (infoBean != null){
            ImageLoader.getInstance().displayImage(context,infoBean.avatar,headAvatarView);
            nameView.setText(infoBean.name);
            // Only vip equal to 1 counts as a member; any other value shows the ordinary-user
            // label and hides both VIP icons.
            if(infoBean.vip==1){
                vipSignView.setVisibility(View.VISIBLE);
                vipView.setText("VIP 普通会员");
                vipTagIcon.setVisibility(View.VISIBLE);
            }else {
                vipSignView.setVisibility(View.GONE);
                vipView.setText("普通用户");
                vipTagIcon.setVisibility(View.GONE);
            }
        }

        if (UserManager.hasNewOrders(context)) {
            orderNewsView.setVisibility(View.VISIBLE);
            String txt = "";
            if (UserManager.getNewOrderCount(context) > 99) {
                txt = "99+";
            } else {
                txt = "" + UserManager.getNewOrderCount(context);
            }
            orderNewsView.setText(txt);
        } else {
            orderNewsView.setVisibility(View.GONE);
        }

        if (UserManager.hasNewMessages(context)) {
            msgNewsView.setVisibility(View.VISIBLE);
            String txt = "";
            if (UserManager.getNewMessageCount(context) > 99) {
                txt = "99+";
            } else {
                txt = "" + UserManager.getNewMessageCount(context);
            }
            msgNewsView.setText(txt);
        } else {
            msgNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * Checking mRbHire before selecting item 0 keeps the tab bar matching page 0. With an
     * offscreen limit of 2, pages up to two away from the current one stay alive, so on page 0
     * pages 1 and 2 are kept and page 3 is built on demand.
     */
    @Override
    protected void initData() {
        super.initData();
        //加载首页数据
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        //避免重复加载，离屏缓存数量
        mViewPager.setOffscreenPageLimit(2);
        //默认展示第一页的数据
        mRbHire.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Starts location at once when both permissions are held. Otherwise it requests them and shows
     * layout_tips until a result arrives. It then registers the news receiver locally and the
     * update receiver on the context, and sets up the drawer header.
     */
    @Override
    protected void initView() {
        super.initView();
        if (!hasPermissions(locationPermissions)){
            requestPermission(locationPermissions,501);
            layout_tips.setVisibility(View.VISIBLE);
        }else {
            initLocation();
        }
        BaseApplication.getInstance().initThirdSdk();
        IntentFilter filter = new IntentFilter();
        filter.addAction("RECEIVER_NOTIFY_NEWS");
        LocalBroadcastManager.getInstance(context).registerReceiver(newsReceiver,filter);
        IntentFilter updateFilter = new IntentFilter("RECEIVER_UPDATE_VERSION");
        // Android 13 added the overload that takes an export flag; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, updateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, updateFilter);
        }

        // initNavHeader must come before refreshUserInfo, which writes into the header views it
        // looks up.
        initNavHeader();
        refreshUserInfo();
        UserManager.syncUserInfo(context);
    }

    /**
     * Only the location request hides the tip here; a denied request 500 simply means no download
     * is queued.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if(requestCode==501){
            layout_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        //500 下载更新，501 定位
        if(requestCode==500){
            downloadUpdate();
        }else if(requestCode==501){
            // Location starts only after the grant, and the tip hides once the request is handled
            // either way.
            initLocation();
            layout_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the drawer first for every click, including ids not in the switch. Entries guarded by
     * UserManager.isLogin do nothing when logged out; the VIP, ll_jifen, order, service, setting
     * and clause entries open regardless.
     */
    @Override
    public void onClick(final View view) {
        drawer_layout.closeDrawers();
        switch (view.getId()){
            case R.id.iv_head:
                if(UserManager.isLogin()){
                    context.startActivity(new Intent(context,PersonInfoActivity.class));
                }
                break;
            case R.id.tv_name:
                if(UserManager.isLogin()){

                }
                break;
            // ll_vip_Tag and tv_vip share one case, so both open VipActivity.
            case R.id.ll_vip_Tag:
            case R.id.tv_vip:
                context.startActivity(new Intent(context,VipActivity.class));
                break;
            case R.id.ll_jifen:
                context.startActivity(new Intent(context,JiFenActivity.class));
                break;
            case R.id.tv_money:
                if(UserManager.isLogin()){
                    context.startActivity(new Intent(context,WalletActivity.class));
                }
                break;
            case R.id.tv_msg:
                if(UserManager.isLogin()){
                    context.startActivity(new Intent(context,MessageActivity.class));
                }
                break;
            case R.id.tv_order:
                context.startActivity(new Intent(context,OrderListActivity.class));
                break;
            case R.id.tv_my:
                if(UserManager.isLogin()){
                    context.startActivity(new Intent(context,PersonCenterActivity.class));
                }
                break;
            case R.id.tv_service:
                context.startActivity(new Intent(context,ServiceActivity.class));
                break;
            case R.id.tv_setting:
                context.startActivity(new Intent(context,SettingActivity.class));
                break;
            case R.id.tv_clause:
                context.startActivity(new Intent(context,ClauseActivity2.class));
                break;
        }
    }

    /**
     * Handles the toolbar and the tab bar. Tab clicks jump to their page without animation and set
     * currentType at once, using the same values onPageScrolled sets when a swipe settles.
     */
    @OnClick({R.id.iv_person,
            R.id.home_search,
            R.id.rb_hire,
            R.id.rb_skill,
            R.id.rb_freight,
            R.id.rb_circle,
            R.id.iv_msg,})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person:
                // The header is refreshed on each opening, so it shows current counts without
                // waiting for onResume.
                this.drawer_layout.openDrawer(Gravity.LEFT);
                refreshUserInfo();
                break;
            case R.id.home_search:
                startActivity(new Intent(context, SearchActivity.class).putExtra("searchType", currentType));
                break;
            case R.id.rb_hire:
                mViewPager.setCurrentItem(0, false);
                // Page 0's category comes from HomeHireFragment.tabIndex rather than a constant,
                // so it follows that fragment's own value. The cast requires adapter item 0 to be
                // a HomeHireFragment.
                currentType = ((HomeHireFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).tabIndex;
                break;
            case R.id.rb_skill:
                mViewPager.setCurrentItem(1, false);
                currentType = 3;
                break;
            case R.id.rb_freight:
                mViewPager.setCurrentItem(2, false);
                currentType = 2;
                break;
            case R.id.rb_circle:
                mViewPager.setCurrentItem(3, false);
                currentType = 4;
                break;
            case R.id.iv_msg:
                if(UserManager.isLogin()){
                    startActivity(new Intent(context, MessageActivity.class));
                }
                break;
        }
    }

    /**
     * Acts only when both offsets are zero, meaning the pager rests exactly on position. For
     * example, when a swipe from page 1 settles on page 2, it gets position 2 with offset 0,
     * checks mRbFreight and sets currentType to 2. Frames in the middle of a scroll and positions
     * outside 0 to 3 change nothing.
     */
    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            switch (position) {
                case 0:
                    currentType =
                            ((HomeHireFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).tabIndex;
                    mRbHire.setChecked(true);
                    break;
                case 1:
                    currentType = 3;
                    mRbSkill.setChecked(true);
                    break;
                case 2:
                    currentType = 2;
                    mRbFreight.setChecked(true);
                    break;
                case 3:
                    currentType = 4;
                    mRbCircle.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Back needs two presses within 2000 ms to finish. Presses at t=0 and t=1500 exit, while
     * presses at t=0 and t=2500 show the toast again and restart the window. Returning true
     * consumes the key, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(getString(R.string.toast_exit_app));
                lastBackPressTime = System.currentTimeMillis();
            } else {
               finish();
            }
            return true; // 拦截返回键
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes both badge sets each time the screen returns, so counts updated elsewhere show
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshMessageBadges();
        refreshUserInfo();
    }

    /**
     * downloadReceiver stays null until downloadUpdate registers one, which the check covers.
     * After unregistering, the cache is cleared and location is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        if (newsReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(newsReceiver);
        }
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }

        CacheManager.getInstance().clearCache();
        LocationManager.getInstance().stopLocation();
    }

    /**
     * Holds the single registered download receiver. downloadUpdate unregisters any earlier one
     * before replacing it, so repeated updates never leave two registered.
     */
    private DownloadBroadcast downloadReceiver;
    private String apkFileName;
    /**
     * Set by updateReceiver and read by downloadUpdate; it stays null until an update broadcast
     * arrives.
     */
    AppVersionInfo versionInfo;

    /**
     * Queues the APK at versionInfo.path with DownloadManager into the app-specific Downloads
     * directory. The file name is the app name plus the version name plus .apk, so version 2.1.0
     * gives the app name followed by 2.1.0.apk. Any exception is only printed, and if it is thrown
     * before registration, no receiver is set.
     */
    public void downloadUpdate() {
        apkFileName = getString(R.string.app_name) + versionInfo.versionName + ".apk";
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionInfo.path));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(getString(R.string.app_name) + versionInfo.versionName);
            request.setMimeType("application/vnd.android.package-archive");
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
            // Removing a file left by an earlier attempt lets the download reuse the exact name
            // that DownloadBroadcast is given.
            if (file.exists()) {
                file.delete();
            }
            // This destination resolves to the same path as file, which is the File handed to
            // DownloadBroadcast below.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, apkFileName);
            downloadManager.enqueue(request);
            ToastUtils.show("正在下载新版本");
            // The receiver listens for completion, notification clicks and the view-downloads
            // action.
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            downloadReceiver = new DownloadBroadcast(file);
            registerReceiver(downloadReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a fix, it shows the city and sends RECEIVER_LOCATION_SUCCESS locally so receivers
     * registered for that action learn a fix exists. A failure leaves the city label unchanged.
     */
    private void initLocation(){
        LocationManager.getInstance().startLocation(context, new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                tv_city.setText(aMapLocation.getCity());
                Intent intent = new Intent("RECEIVER_LOCATION_SUCCESS");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

            @Override
            public void onLocationFailure(AMapLocation aMapLocation) {

            }
        });
    }
}
