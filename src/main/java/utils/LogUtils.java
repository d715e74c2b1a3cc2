/*
 * Debug logging through Log.d, switched by ApiCode.debug; the one-argument form uses the fixed
 * tag.
 */
package utils;

import android.util.Log;

import common.ApiCode;

/**
 * Debug logging, silent unless ApiCode.debug is on.
 */
public class LogUtils {
    private static final String TAG = "hire";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (ApiCode.debug) {
            // String.valueOf logs a null message as the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }
}
