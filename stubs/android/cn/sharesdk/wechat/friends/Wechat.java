// Stand-in for ShareSDK's WeChat platform: its user is named by the system property hire.wechat.openid.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "openid");
    }
}
