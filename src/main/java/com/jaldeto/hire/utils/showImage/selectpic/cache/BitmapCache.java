/*
 * Keeps decoded thumbnails in a map of soft references keyed by the path that was decoded, and
 * loads misses on a new ThumbLoader thread. loadImage uses the thumbnail path when present,
 * otherwise the source path. A hit is shown at once. A miss shows the default icon until the
 * loader finishes, stores its bitmap through putCache and posts the callback through mainHandler.
 * decodeSampled is the loader's downsampling decode.
 */
package com.jaldeto.hire.utils.showImage.selectpic.cache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.jaldeto.hire.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片缓存
 */
public class BitmapCache extends Activity {
    /**
     * Created without a looper argument, so it posts to the thread that built the cache;
     * ThumbLoader runs callbacks through it.
     */
    public Handler mainHandler = new Handler();
    public final String tag = getClass().getSimpleName();
    /*
     * 使用SoftReference避免图片占用大量内存去导致oom
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    public BitmapCache() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public interface LoadCallback {
        void onLoaded(ImageView view, Bitmap bitmap, Object... params);
    }

    public void loadImage(ImageView view, String thumbPath, String sourcePath, LoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            Log.e(tag, "no paths pass in");
            return;
        }
        String path;
        boolean isThumbPath;
        if (!TextUtils.isEmpty(thumbPath)) {
            path = thumbPath;
            isThumbPath = true;
        } else if (!TextUtils.isEmpty(sourcePath)) {
            path = sourcePath;
            isThumbPath = false;
        } else {
            return;
        }
        SoftReference<Bitmap> sr;
        // The map is shared with loader threads, so reads and writes in this class lock on it.
        synchronized (cache) {
            sr = cache.get(path);
        }
        if (sr != null) {
            Bitmap bmp = sr.get();
            // A cleared soft reference counts as a miss and falls through to a fresh load.
            if (bmp != null) {
                if (callback != null) {
                    callback.onLoaded(view, bmp, sourcePath);//用原图地址做回调参数
                }
                view.setImageBitmap(bmp);
                Log.d(tag, "hit cache");
                return;
            }
        }
        // Placeholder shown while loading; if the caller gave no callback, a default one just sets
        // the bitmap on the view.
        view.setImageResource(R.mipmap.icon_default);
        if (callback == null) {
            callback = new LoadCallback() {
                @Override
                public void onLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
                    if (imageView != null && bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            };
        }
        // Each miss starts its own thread; the chosen path is passed as the key, so a later
        // request for the same path finds this result.
        new ThumbLoader(this, isThumbPath, thumbPath, sourcePath, path, callback, view).start();
    }

    /**
     * 存入bitmap图片
     */
    public void putCache(String key, Bitmap bmp) {
        // Empty keys and null bitmaps are ignored.
        if (!TextUtils.isEmpty(key) && bmp != null) {
            synchronized (cache) {
                cache.put(key, new SoftReference<Bitmap>(bmp));
            }
        }
    }

    /**
     * 压缩图片
     */
    public Bitmap decodeSampled(String filePath) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, opts);
        bis.close();
        int sample = 0;
        // Finds the smallest power-of-two shrink that brings both sides to at most 256 pixels: for
        // 1000x600 the width shifts to 1000, 500, 250, so sample is 2 and inSampleSize 4, decoding
        // about 250x150.
        while ((opts.outWidth >> sample > 256) || (opts.outHeight >> sample > 256)) {
            sample++;
        }
        // The first stream was consumed by the bounds-only pass, so the file is opened again for
        // the real decode.
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        opts.inSampleSize = (int) Math.pow(2d, sample);
        opts.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(bis, null, opts);
        } finally {
            bis.close();
        }
    }

    public HashMap<String, SoftReference<Bitmap>> getCache() {
        return cache;
    }
}
