package app.download;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the download's HTTP log to logcat.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("FileDownloader", message);
    }
}
