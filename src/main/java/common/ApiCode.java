package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldeto.hire.base.BaseApplication;

/**
 * Server address, answer codes and the last known location shared by the screens.
 */
public class ApiCode {
    public static final boolean debug = false;

    /**
     * Codes of the server's answer {"code","msg","data"}.
     */
    public static class SuccessCode {
        public static final int SUCCESS = 200;
    }

    //请求没有到达服务器(网络错误、答复无法解析)
    public static final int NET_ERROR = -1;
    //第三方账号未绑定手机号
    public static final int NEED_BIND_PHONE = 10004;
    //未登录或登录已失效
    public static final int NEED_LOGIN = 10010;
    //等待审核
    public static final int WAIT_CHECK = 20009;
    //接单数已达上限
    public static final int ORDER_LIMIT = 30007;

    //定位得到的当前位置
    public static String address;
    public static Double latitude;
    public static Double longitude;

    /**
     * The server's address, ending in "/". The system property hire.api.base overrides the
     * default, which is a server on this machine.
     */
    public static String baseUrl() {
        String url = System.getProperty("hire.api.base", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
