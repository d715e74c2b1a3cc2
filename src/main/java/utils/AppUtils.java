package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The installed version name, e.g. "1.0.2"; empty when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
