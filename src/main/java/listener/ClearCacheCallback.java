package listener;

/**
 * utils.CacheUtils.clearCache: onStart at once, onSuccess on the main thread when done.
 */
public interface ClearCacheCallback {
    void onStart();

    void onSuccess();
}
