package app.download;

import com.library.net.http.TokenInterceptor;

/**
 * Sends a download the app's headers (token, device and version), as the API requests get them.
 */
public final class HeaderInterceptor extends TokenInterceptor {
}
