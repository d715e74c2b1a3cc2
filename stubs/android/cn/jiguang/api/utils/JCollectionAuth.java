// Stand-in for JCore's JCollectionAuth: the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    /**
     * Nothing is collected here, so the consent needs no keeping.
     */
    public static void setAuth(Context context, boolean auth) {
    }
}
