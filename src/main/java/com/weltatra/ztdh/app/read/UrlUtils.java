package com.weltatra.ztdh.app.read;

/**
 * Parts of a url.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The scheme and host of an http(s) url ("https://a.example.com/x" gives "https://a.example.com"), else null. */
    public static String getBaseUrl(String url) {
        int scheme = url.indexOf("://");
        if (scheme < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return null;
        }
        int end = url.indexOf('/', scheme + 3);
        return end < 0 ? url : url.substring(0, end);
    }
}
