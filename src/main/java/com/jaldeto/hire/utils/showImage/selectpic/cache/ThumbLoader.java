package com.jaldeto.hire.utils.showImage.selectpic.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.jaldeto.hire.utils.showImage.selectpic.SelPicDictionaryActivity;

/**
 * One thread per cache miss. It caches the result under the key unless decoding threw,
 * then reports back on the main thread.
 */
class ThumbLoader extends Thread {

    final BitmapCache cache;
    final ImageView view;
    final boolean isThumbPath;
    final String thumbPath;
    final String sourcePath;
    final String key;
    final BitmapCache.LoadCallback callback;
    Bitmap bitmap;

    ThumbLoader(BitmapCache cache, boolean isThumbPath,
                String thumbPath, String sourcePath, String key, BitmapCache.LoadCallback callback,
                ImageView view) {
        this.cache = cache;
        this.isThumbPath = isThumbPath;
        this.thumbPath = thumbPath;
        this.sourcePath = sourcePath;
        this.key = key;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        boolean failed = false;
        try {
            if (isThumbPath) {
                // A thumbnail that fails to decode falls back to a sampled decode of the source.
                bitmap = BitmapFactory.decodeFile(thumbPath);
                if (bitmap == null) {
                    bitmap = cache.decodeSampled(sourcePath);
                }
            } else {
                bitmap = cache.decodeSampled(sourcePath);
            }
        } catch (Exception e) {
            failed = true;
            Log.e(cache.tag, "thumb decode failed: " + key, e);
        }
        // Any failure ends in the shared default bitmap. It is cached under the key like a real
        // image only when decoding did not throw, so a later request can load the real image.
        if (bitmap == null) {
            bitmap = SelPicDictionaryActivity.defaultBitmap;
        }
        Log.e(cache.tag, "-------thumb------"+bitmap);
        if (!failed) {
            cache.putCache(key, bitmap);
        }
        if (callback != null) {
            // The callback touches the view, so it is posted to the main handler instead of called
            // on this thread.
            cache.mainHandler.post(new ThumbCallback(this));
        }
    }

}
