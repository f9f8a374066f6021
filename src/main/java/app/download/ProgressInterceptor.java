package app.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the body of the download's answer to its file (task.path) as it arrives, so that the
 * bytes reach the disk on the request's thread, and hands on an empty body.
 */
public final class ProgressInterceptor implements Interceptor {
    public W2.DownloadTask task;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        try (ResponseBody body = response.body()) {
            task.save(body);
        }
        return response.newBuilder().body(ResponseBody.create(type, new byte[0])).build();
    }
}
