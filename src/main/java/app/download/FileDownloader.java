/*
 * Downloads a file through Retrofit and OkHttp and reports progress and results to a
 * DownloadCallback. download rejects empty arguments and returns at once when the target already
 * exists. Otherwise it builds a client whose last interceptor carries a DownloadTask, runs the
 * request on the io scheduler and delivers results to an observer on the main thread. writeToFile
 * appends a response body to a file and posts progress to the main looper, and getTempFile names a
 * per-URL file beside the target.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.net.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class FileDownloader {

    /** Where a file's url splits into the base url (up to and with the "/" after the host) and its path. */
    public static int pathStart(String url) {
        int hostStart = url.indexOf("://");
        int slash = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return slash < 0 ? url.length() : slash + 1;
    }

    public static void download(String baseUrl, String url, String path, DownloadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            callback.onError("url or path empty");
            return;
        }
        File file = new File(path);
        // Any existing file at path counts as finished, so no request is made.
        if (file.exists()) {
            callback.onFinish(file);
            return;
        }
        W2.DownloadTask downloadTask = new W2.DownloadTask(baseUrl, url, path, callback, 8);
        getTempFile(url, path).length();

        u3.SearchTextObserver downloadObserver = new u3.SearchTextObserver(callback, 1);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each phase times out after 15 seconds; OkHttp runs interceptors in the order added:
        // headers first, then full-body logging, then progress.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor);
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();
        progressInterceptor.task = downloadTask;
        // Publishes the builder through a shared static field, replacing whatever an earlier
        // download stored there; the client built a few lines down is read back from that field.
        AdListenerImpl.clientBuilder = okHttpClientBuilder.addInterceptor(progressInterceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(new j8.CustomGsonConverterFactory(new Gson()));
        retrofitBuilder.addCallAdapterFactory(new u3.RxCallAdapterFactory(null, 0));
        OkHttpClient client = AdListenerImpl.clientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        // The range string starts at offset 0 with no end. Network work and disposal happen on io,
        // and downloadObserver receives results on the main thread.
        retrofitBuilder.build()
                .create(ApiService.class)
                .downloadFile("bytes=" + 0 + "-", url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadObserver);
    }

    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    // Temp file next to the target, named after the hex-encoded URL.
    public static File getTempFile(String url, String path) {
        File file = new File(path);
        File parentFile = file.getParentFile();
        byte[] bytes = url.getBytes();
        String hexString = "";
        if (bytes != null) {
            int length = bytes.length;
            if (length > 0) {
                char[] cArr = new char[length << 1];
                int i = 0;
                for (byte b : bytes) {
                    int i2 = i + 1;
                    char[] cArr2 = hexDigits;
                    // Masking with 15 drops the sign extension of negative bytes. For url "ab" the
                    // bytes 0x61 and 0x62 give "6162", so the file is "6162.temp"; an empty url
                    // gives ".temp".
                    cArr[i] = cArr2[(b >> 4) & 15];
                    cArr[i2] = cArr2[b & 15];
                    i += 2;
                }
                hexString = new String(cArr);
            }
        }
        return new File(parentFile.getAbsolutePath(), hexString + ".temp");
    }

    public static void writeToFile(ResponseBody body, String filePath, DownloadCallback callback) throws IOException {
        long contentLength = body.contentLength();
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        byte[] bArr = new byte[4096];
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
        try {
            long length = file.length();
            // Writing starts at the file's current length, so bytes already present are kept and
            // the body is appended after them.
            randomAccessFile.seek(length);
            long j = 0;
            while (true) {
                int read = body.byteStream().read(bArr);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(bArr, 0, read);
                j += read;
                // Posts one progress update per chunk: the total is contentLength plus existing
                // bytes, and the amount done is existing bytes plus bytes read. With 1000 bytes on
                // disk, a 3000-byte body and 2048 bytes read, it posts (4000, 3048).
                new Handler(Looper.getMainLooper()).post(new DownloadProgressRunnable(contentLength + length, length + j, callback));
            }
        } finally {
            randomAccessFile.close();
        }
    }
}
