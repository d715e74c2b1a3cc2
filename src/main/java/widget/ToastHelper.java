package widget;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts shown over an activity.
 */
public class ToastHelper {

    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
