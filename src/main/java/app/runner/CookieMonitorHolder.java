package app.runner;

/**
 * The watched cookie, once the server's config names one; null until then.
 */
public final class CookieMonitorHolder {
    public static volatile HeadBackListener config;

    private CookieMonitorHolder() {
    }
}
