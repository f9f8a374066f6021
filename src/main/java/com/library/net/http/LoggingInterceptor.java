/*
 * Times each HTTP call through the OkHttp chain and writes one debug line with the method, URL,
 * status code and elapsed milliseconds, then returns the response unchanged.
 */
package com.library.net.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its answer's code and duration.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "Http";

    public final Context mContext;

    public LoggingInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // System.nanoTime is monotonic, so changes to the wall clock do not affect the measured
        // duration.
        long start = System.nanoTime();
        // If proceed throws, the exception passes straight up and no line is logged.
        Response response = chain.proceed(request);
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
        return response;
    }
}
