// Stand-in for ShareSDK's PlatformDb: the stored account data of a platform, empty until a user is authorized.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    final Map<String, Object> data = new HashMap<>();

    /**
     * The account data as JSON (the user's ids, under the platform's keys).
     */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
