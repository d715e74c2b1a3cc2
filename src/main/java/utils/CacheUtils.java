package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

import listener.ClearCacheCallback;

/**
 * The app's cache folders (internal and external), images included.
 */
public class CacheUtils {

    /**
     * The size of the cache, e.g. "0KB", "512KB" or "2.35MB".
     */
    public static String getCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (bytes < 1024 * 1024) {
            return bytes / 1024 + "KB";
        }
        return String.format(Locale.CHINA, "%.2fMB", bytes / (1024f * 1024f));
    }

    /**
     * Deletes on a worker thread; onStart comes at once, onSuccess on the main thread when done.
     */
    public static void clearCache(Context context, final ClearCacheCallback callback) {
        final Context app = context.getApplicationContext();
        callback.onStart();
        Glide.get(app).clearMemory();
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            delete(app.getCacheDir());
            delete(app.getExternalCacheDir());
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }).start();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    // The folder itself stays; its content goes.
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
