package network;

import java.util.Map;

/**
 * The answer to an HTTP request: status, headers (first value each) and body.
 */
public final class HttpResponse {
    public final int code;
    public final Map<String, String> headers;
    public final byte[] body;
    public final int kind;

    public HttpResponse(int code, Map<String, String> headers, byte[] body, int kind) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.kind = kind;
    }
}
