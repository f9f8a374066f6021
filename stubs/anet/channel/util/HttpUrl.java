// Stand-in for Alibaba networksdk's HttpUrl: a parsed URL.
package anet.channel.util;

import java.net.URI;
import java.net.URISyntaxException;

public class HttpUrl {
    private final URI uri;

    private HttpUrl(URI uri) {
        this.uri = uri;
    }

    /** Null when url is not an absolute http(s) URL. */
    public static HttpUrl parse(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null ? new HttpUrl(uri) : null;
        } catch (URISyntaxException | NullPointerException e) {
            return null;
        }
    }

    public String host() {
        return uri.getHost();
    }
}
