package server;

/**
 * An endpoint's refusal: answered as {"code": code, "msg": msg, "data": null}.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
