package server;

/**
 * The answer codes the app knows (common.ApiCode on its side).
 */
public final class Codes {
    public static final int SUCCESS = 200;
    public static final int BAD_PARAM = 10001;
    public static final int WRONG_SMS_CODE = 10002;
    public static final int NEED_BIND_PHONE = 10004;
    public static final int NEED_LOGIN = 10010;
    public static final int NOT_FOUND = 40400;

    private Codes() {
    }
}
