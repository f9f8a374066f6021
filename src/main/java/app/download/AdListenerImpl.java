package app.download;

import okhttp3.OkHttpClient;

/**
 * The client builder of the last download FileDownloader set up.
 */
public final class AdListenerImpl {
    public static OkHttpClient.Builder clientBuilder;

    private AdListenerImpl() {
    }
}
