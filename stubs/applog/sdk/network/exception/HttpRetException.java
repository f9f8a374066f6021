// Stand-in for RangersAppLog's HttpRetException: an HTTP answer other than 200.
package applog.sdk.network.exception;

public class HttpRetException extends Exception {
    private final int code;

    public HttpRetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
