/*
 * Holds what a request carried as it began: the engine, connection, id, URL, JSON body, method
 * byte and start time, all fixed at construction.
 */
package app.util2;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Published as "do_request_begin" when the analytics engine starts a request.
 */
public class ResponseEvent {
    public final Object engine;
    public final HttpURLConnection connection;
    /**
     * RequestEvent carries the same kind of id, so a listener can pair a request's begin with its
     * end.
     */
    public final String requestId;
    public final String url;
    public final JSONObject body;
    public final byte method;
    public final long requestTime;

    public ResponseEvent(Object engine, HttpURLConnection connection, String requestId, String url, JSONObject body, byte method, long requestTime) {
        this.engine = engine;
        this.connection = connection;
        this.requestId = requestId;
        this.url = url;
        this.body = body;
        this.method = method;
        this.requestTime = requestTime;
    }
}
