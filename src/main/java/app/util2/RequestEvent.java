package app.util2;

import java.net.HttpURLConnection;

/**
 * Published as "do_request_end" when a request of the analytics engine ends: its status code (-1
 * when it failed), the body or the error message, and the time of the answer.
 */
public class RequestEvent {
    public final Object engine;
    public final String requestId;
    public final int code;
    public final byte[] body;
    public final String errorMessage;
    public final long responseTime;
    public final HttpURLConnection connection;

    public RequestEvent(Object engine, String requestId, int code, byte[] body, String errorMessage, long responseTime, HttpURLConnection connection) {
        this.engine = engine;
        this.requestId = requestId;
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
        this.responseTime = responseTime;
        this.connection = connection;
    }
}
