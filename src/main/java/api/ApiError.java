package api;

/**
 * A failed request: the server's error code and message, or ApiCode.NET_ERROR when the server
 * was not reached.
 */
public class ApiError {
    public int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
