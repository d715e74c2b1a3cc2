// Stand-in for ShareSDK's QQ platform: its user is named by the system property hire.qq.unionid.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "unionid");
    }
}
