package cache;

import com.bumptech.glide.Glide;
import com.jaldeto.hire.base.BaseApplication;

/**
 * The images held in memory; the files on disk stay for the next start.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Main thread only.
     */
    public void clearCache() {
        if (BaseApplication.getInstance() != null) {
            Glide.get(BaseApplication.getInstance()).clearMemory();
        }
    }
}
