// Stand-in for ShareSDK's Platform: no WeChat or QQ client can be had. A system property may name the
// platform's user (hire.wechat.openid, hire.qq.unionid); without one, every request reports that no
// client is installed.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    // the key the account data keeps the user's id under, and the property that names the user
    private final String idKey;
    private final String userProperty;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String idKey) {
        this.name = name;
        this.idKey = idKey;
        this.userProperty = "hire." + name.toLowerCase(Locale.ROOT) + "." + idKey;
    }

    /**
     * Forgets the authorized account.
     */
    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the authorizing user's profile. When the system property names the platform's user,
     * that user is authorized and the listener gets onComplete on a worker thread, as the SDK calls
     * back; otherwise onError, that the client is not installed, on the main thread.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        String id = System.getProperty(userProperty);
        if (id != null) {
            db.data.put(idKey, id);
            final HashMap<String, Object> user = new HashMap<>(db.data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }).start();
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
