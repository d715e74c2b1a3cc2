/*
 * Custom push payload, filled by fromJson one key at a time; optInt and optString give 0 or empty
 * text for a missing key, so no key is required.
 */
package model;

import org.json.JSONObject;

/**
 * 推送的自定义消息
 */
public class PushMessage {

    public int type;
    public String content;
    public String versionName;
    public String path;
    public int is_real;

    public void fromJson(JSONObject json) {
        type = json.optInt("type");
        content = json.optString("content");
        versionName = json.optString("versionName");
        path = json.optString("path");
        is_real = json.optInt("is_real");
    }
}
