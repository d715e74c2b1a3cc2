// Stand-in for ShareSDK's PlatformDb: the stored account data of a platform, always empty here.
package cn.sharesdk.framework;

public class PlatformDb {

    /**
     * The account data as JSON; no account is ever authorized, so it is an empty object.
     */
    public String exportData() {
        return "{}";
    }
}
