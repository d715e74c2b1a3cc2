package cleanup;

import com.jaldeto.hire.ui.customView.FreightListenManager;
import com.jaldeto.hire.ui.customView.HireListenManager;

/**
 * What the home lists leave running: order listening reads new orders aloud, and must stop once
 * the lists are gone.
 */
public class ResourceReleaser {

    public static void release() {
        HireListenManager.getInstance().stop();
        FreightListenManager.getInstance().stop();
    }
}
