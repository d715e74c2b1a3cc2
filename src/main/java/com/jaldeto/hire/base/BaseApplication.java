/*
 * Application subclass that keeps a static reference to itself from onCreate and a list of live
 * activities, which exitApp and finishOtherActivities use to close screens. A static block sets
 * the default SmartRefreshLayout header once, at class load, before onCreate. Push setup runs only
 * when initThirdSdk is called, not from onCreate.
 */
package com.jaldeto.hire.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jaldeto.hire.R;

import util.OrderApi;

import java.util.ArrayList;
import java.util.Iterator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import sdk.SdkInitializer;

import common.ApiCode;

/**
 * Holds the single app instance and the activities registered by BaseActivity.onCreate until
 * their onDestroy.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Package-private so BaseActivity.onDestroy can remove entries directly.
     */
    ArrayList<Activity> activityList = new ArrayList<>();

    static {
        //启用全局刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new RefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Called for each new refresh layout, coloring the header from that layout's
                // context resources.
                ClassicsHeader header = new ClassicsHeader(context);
                header.setPrimaryColor(context.getResources().getColor(R.color.colorPrimary));
                header.setAccentColor(context.getResources().getColor(R.color.brown_ee));
                return header;
            }
        });
    }

    private void initJPush() {
        // Collection authorization is set before JPush is initialized.
        JCollectionAuth.setAuth(this,true);
        JPushInterface.setDebugMode(ApiCode.debug);
        JPushInterface.init(this);
    }

    public void exitApp() {
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityList.clear();
        // The list is cleared and the process killed right after the finish calls, so activities
        // need not complete their own teardown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void finishOtherActivities(Class<?> clazz) {
        Iterator<Activity> it = activityList.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        // The match is on exact class, so even a subclass of clazz is finished.
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(clazz)) {
                activity.finish();
                it.remove();
            }
        }
    }

    public void initThirdSdk() {
        initPlaceholder();
        initJPush();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        OrderApi.getInstance().init(instance);
        SdkInitializer.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    private void initPlaceholder() {
    }

    //点给出隐私政策
    public void submitPrivacyPolicy() {
        MobSDK.submitPolicyGrantResult(true);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
