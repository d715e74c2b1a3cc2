package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldeto.hire.ui.activity.LoginActivity;
import com.jaldeto.hire.ui.activity.RealAuthActivity;
import com.jaldeto.hire.ui.activity.VipActivity;

/**
 * Screens the server's answers send the user to.
 */
public class ActivityRefresher {

    /**
     * Not logged in, or the session has expired (code 10010).
     */
    public static void toLogin(Context context) {
        start(context, LoginActivity.class);
    }

    public static void toRealNameAuth(Context context) {
        start(context, RealAuthActivity.class);
    }

    /**
     * The order limit is reached (code 30007): VIP lifts it.
     */
    public static void handleOrderLimit(Context context) {
        ToastUtils.show("今日接单数已达上限，开通VIP可接更多订单");
        start(context, VipActivity.class);
    }

    /**
     * Rebuilds the screen, so it shows the user just saved.
     */
    public static void refresh(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).recreate();
        }
    }

    private static void start(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
