/*
 * Static wrappers over ContextCompat that read a color resource and check a runtime permission for
 * a context.
 */
package resource;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    /**
     * ContextCompat resolves the color against the context's theme.
     */
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
