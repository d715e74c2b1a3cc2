package common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.activity.LoginActivity;

import api.ApiCallback;
import api.ApiClient;
import model.UserInfo;

/**
 * The session and the user's settings, kept in SharedPreferences: the logged-in user (with its
 * token) as Gson JSON, the visitor id, worker mode and the badge counts.
 */
public class UserManager {
    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_VISITOR_ID = "visitor_id";
    private static final String KEY_WORKER_MODE = "worker_mode";
    private static final String KEY_BADGE = "badge_";

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static UserInfo getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, UserInfo.class);
    }

    /**
     * Stores the user; null logs out.
     */
    public static void saveUser(Context context, UserInfo user) {
        if (user == null) {
            prefs(context).edit().remove(KEY_USER).apply();
        } else {
            prefs(context).edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }

    public static boolean isLogin() {
        return getUser(BaseApplication.getInstance()) != null;
    }

    /**
     * Like isLogin, but a visitor is sent to the login screen, which comes back here after login.
     */
    public static boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        Context context = BaseApplication.getInstance();
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("isTourist", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /**
     * The session token the server gave at login, or null.
     */
    public static String getToken(Context context) {
        UserInfo user = getUser(context);
        return user == null ? null : user.token;
    }

    public static boolean isSelf(Context context, String userId) {
        UserInfo user = getUser(context);
        return user != null && user.id != null && user.id.equals(userId);
    }

    public static void logout(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit().remove(KEY_USER);
        for (OrderType type : OrderType.values()) {
            editor.remove(KEY_BADGE + type.name());
        }
        editor.apply();
    }

    /**
     * Fetches the logged-in user from the server and stores it, keeping the session token.
     */
    public static void syncUserInfo(final Context context) {
        final UserInfo user = getUser(context);
        if (user == null) {
            return;
        }
        ApiClient.getUserInfo(user.id, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                if (response != null && response.user != null && isSelf(context, user.id)) {
                    response.user.token = user.token;
                    saveUser(context, response.user);
                }
            }
        });
    }

    /**
     * Worker mode: the app is used to take jobs, so a new user is led through skills and real-name
     * setup. Off unless the preference worker_mode is set.
     */
    public static boolean isWorkerMode(Context context) {
        return prefs(context).getBoolean(KEY_WORKER_MODE, false);
    }

    /**
     * A worker-mode user who is not yet verified still has the skills guide to go through.
     */
    public static boolean needsGuide(Context context) {
        UserInfo user = getUser(context);
        return user != null && isWorkerMode(context) && user.is_real != 1;
    }

    public static String getVisitorId(Context context) {
        return prefs(context).getString(KEY_VISITOR_ID, null);
    }

    public static void setVisitorId(Context context, String visitorId) {
        prefs(context).edit().putString(KEY_VISITOR_ID, visitorId).apply();
    }

    /**
     * Counts one more news of this type for its badge; null (a push without a badge) is ignored.
     */
    public static void saveNotifyType(Context context, OrderType type) {
        if (type != null) {
            prefs(context).edit().putInt(KEY_BADGE + type.name(), getRedDotCount(context, type) + 1).apply();
        }
    }

    public static int getRedDotCount(Context context, OrderType type) {
        return prefs(context).getInt(KEY_BADGE + type.name(), 0);
    }

    /**
     * The news of this type has been seen.
     */
    public static void clearBadge(Context context, OrderType type) {
        prefs(context).edit().remove(KEY_BADGE + type.name()).apply();
    }

    public static int getNewOrderCount(Context context) {
        return countBadges(context, true);
    }

    public static boolean hasNewOrders(Context context) {
        return getNewOrderCount(context) > 0;
    }

    public static int getNewMessageCount(Context context) {
        return countBadges(context, false);
    }

    public static boolean hasNewMessages(Context context) {
        return getNewMessageCount(context) > 0;
    }

    public static int getAllNewsCount(Context context) {
        return getNewOrderCount(context) + getNewMessageCount(context);
    }

    private static int countBadges(Context context, boolean orders) {
        int count = 0;
        for (OrderType type : OrderType.values()) {
            if (type.isOrder() == orders) {
                count += getRedDotCount(context, type);
            }
        }
        return count;
    }

    /**
     * Shows the real-name mark only for is_real == 1, and the name, or the phone number with its
     * middle digits hidden when there is no name.
     */
    public static void showNameAndRealSign(View realSign, TextView nameView, int isReal, String name, String phone) {
        realSign.setVisibility(isReal == 1 ? View.VISIBLE : View.GONE);
        nameView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        } else if (phone != null && phone.length() == 11) {
            nameView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            nameView.setText(phone);
        }
    }
}
