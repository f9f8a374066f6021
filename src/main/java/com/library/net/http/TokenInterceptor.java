/*
 * Rewrites each outgoing request to carry the token, device and version headers read from
 * ApiFactory's static fields. It then checks the response for a token-invalid signal and, if a
 * listener is set, notifies it. The response is returned unchanged either way.
 */
package com.library.net.http;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the token and the app headers to every request, and tells the listener when the server
 * answers that the token is invalid (HTTP 401 or code 401 in the answer).
 */
public class TokenInterceptor implements Interceptor {

    /**
     * Code of an answer to a missing, invalid or expired token.
     */
    public static final int CODE_TOKEN_INVALID = 401;

    public interface OnTokenExpiredListener {

        void onTokenExpired();
    }

    private OnTokenExpiredListener onTokenExpiredListener;

    public void setOnTokenExpiredListener(OnTokenExpiredListener onTokenExpiredListener) {
        this.onTokenExpiredListener = onTokenExpiredListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any header of the same name already on the request. An empty or null
        // value skips the call and leaves the request's own header in place.
        addHeader(builder, "token", ApiFactory.apiHeaderToken);
        addHeader(builder, "deviceId", ApiFactory.deviceIdOrMac);
        addHeader(builder, "versionCode", ApiFactory.versionCode);
        addHeader(builder, "versionName", ApiFactory.versionName);
        addHeader(builder, "packageName", ApiFactory.packageName);
        Response response = chain.proceed(builder.build());
        if (onTokenExpiredListener != null && isTokenInvalid(response)) {
            onTokenExpiredListener.onTokenExpired();
        }
        return response;
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }

    private static boolean isTokenInvalid(Response response) throws IOException {
        if (response.code() == CODE_TOKEN_INVALID) {
            return true;
        }
        // Only JSON bodies are parsed. A subtype of exactly json matches application/json but not
        // application/problem+json.
        MediaType type = response.body() != null ? response.body().contentType() : null;
        if (type == null || !"json".equals(type.subtype())) {
            return false;
        }
        try {
            // peekBody copies the whole body into memory without consuming it, so the caller can
            // still read the response.
            JsonElement code = JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string())
                    .getAsJsonObject().get("code");
            return code != null && code.getAsInt() == CODE_TOKEN_INVALID;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
