package dimen;

import android.content.res.Resources;

public class DimenUtils {

    /**
     * dp to pixels at the screen's density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
