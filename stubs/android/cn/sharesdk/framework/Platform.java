// Stand-in for ShareSDK's Platform: no WeChat or QQ client can be had, so every request reports that.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /**
     * Nothing is ever authorized, so there is no account to remove.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for a user's profile. The client is never installed, so the listener gets onError on the
     * main thread, where its callers show toasts.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR, new Throwable(name + " client is not installed"));
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
