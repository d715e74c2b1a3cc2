/*
 * Shows short or long toasts with the application context and always runs them on the main thread,
 * whatever thread calls; a null or empty message, or a call before the application exists, shows
 * nothing.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jaldeto.hire.base.BaseApplication;

/**
 * Toasts over the application context, from any thread.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // Nothing to show, or no application yet (before BaseApplication.onCreate).
        if (message == null || message.isEmpty() || BaseApplication.getInstance() == null) {
            return;
        }
        // On the main looper the toast is made at once; elsewhere it is posted to the handler
        // bound to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), message, duration).show();
        } else {
            handler.post(() -> Toast.makeText(BaseApplication.getInstance(), message, duration).show());
        }
    }
}
