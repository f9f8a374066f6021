package netmon;

import android.os.SystemClock;

import java.net.URL;

/**
 * Told of each finished HTTP request.
 */
public interface NetworkMonitor {
    void onResponse(URL url, long durationMs, int code, String message);

    /**
     * Tells monitor, when there is one, about a request that started at startTime
     * ({@link SystemClock#elapsedRealtime()}).
     */
    static void record(NetworkMonitor monitor, URL url, long startTime, int code, String message) {
        if (monitor != null) {
            monitor.onResponse(url, SystemClock.elapsedRealtime() - startTime, code, message);
        }
    }
}
