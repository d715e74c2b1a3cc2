// Stand-in for ShareSDK's entry point (ShareSDK is not served): hands out the WeChat and QQ platforms.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /**
     * Returns the platform with that name, or null for a name it does not know.
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }

    /**
     * No client screen is ever opened, so the activity is not needed.
     */
    public static void setActivity(Activity activity) {
    }
}
