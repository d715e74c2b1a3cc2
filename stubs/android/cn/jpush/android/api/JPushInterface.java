// Stand-in for JPush's JPushInterface: no push service can be had, so there is nothing to start.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    // Broadcasts that JPushMessageReceiver turns into its callbacks, with their extras.
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * With no push server there is nobody to take the alias, and no result comes back.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
