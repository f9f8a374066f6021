// Stand-in for the network client of APMInsight's bundled AppLog. The stand-in sends nothing: a post
// (shrunk name c, as the app's merged upload code calls it) answers status 0 with no body.
package com.apm.applog.network;

import java.util.Map;

public interface INetworkClient {
    default Response c(String url, Map<String, String> headers, byte[] body) {
        return new Response(0, null);
    }

    /** The answer to a post: its status and body. */
    final class Response {
        public final int code;
        public final byte[] body;

        public Response(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }
}
