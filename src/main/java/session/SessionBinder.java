package session;

import cn.jpush.android.api.JPushInterface;

import com.jaldeto.hire.base.BaseApplication;

/**
 * Ties push messages to the logged-in user: the user id becomes this device's push alias.
 * PushManager gets the outcome.
 */
public class SessionBinder {
    public static final int ALIAS_SEQUENCE = 1;

    public static void bind(String userId) {
        JPushInterface.setAlias(BaseApplication.getInstance(), ALIAS_SEQUENCE, userId);
    }
}
