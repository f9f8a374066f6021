/*
 * Stand-in for AppUpdater's DownloadService (com.king.app.updater, not served by any registry
 * here): downloads an UpdateConfig's url into its folder, through the http manager a bound client
 * gives (AppUpdater's IHttpManager, the app's DownloadParser) or else through OkHttp on a worker
 * thread, with a progress notification when asked, retrying a failed download when asked. It
 * starts from an Intent carrying "app_update_config", or through DownloadBinder.start(); an Intent
 * with "stop_download_service" cancels the download.
 */
package com.king.app.updater.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;

import A3.LoadCallback;
import app.image.loader.DownloadParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports to the callback only, without a finished notification or the installer at the end.
 */
public class DownloadService extends Service {
    private static final String CHANNEL_ID = "app_updater";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private boolean downloading;
    private DownloadParser httpManager;

    /** Given to bound clients. */
    public class DownloadBinder extends Binder {
        /** Downloads as the config says, through httpManager unless null, and reports to the callback, which may be null. */
        public void start(UpdateConfig config, DownloadParser httpManager, UpdateCallback callback) {
            startDownload(config, httpManager, callback);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("stop_download_service", false)) {
            cancelled = true;
            if (httpManager != null) {
                httpManager.cancel();
            }
        } else if (intent != null && intent.hasExtra("app_update_config")) {
            startDownload(intent.getParcelableExtra("app_update_config"), null, null);
        }
        return START_NOT_STICKY;
    }

    private synchronized void startDownload(UpdateConfig config, DownloadParser httpManager, UpdateCallback callback) {
        if (downloading) {
            return;
        }
        downloading = true;
        cancelled = false;
        String folder = TextUtils.isEmpty(config.path) ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() : config.path;
        String name = Uri.parse(config.url).getLastPathSegment();
        File file = new File(folder, TextUtils.isEmpty(name) ? getPackageName() + ".apk" : name);
        this.httpManager = httpManager;
        if (httpManager != null) {
            load(config, file, callback, config.reDownload ? config.reDownloads : 0);
        } else {
            new Thread(() -> download(config, file, callback), "DownloadService").start();
        }
    }

    /** Downloads through the http manager (which answers on the main thread), again on an error while retries are left. */
    private void load(UpdateConfig config, File file, UpdateCallback callback, int retries) {
        httpManager.load(config.url, file.getAbsolutePath(), null, new LoadCallback() {
            private int percent = -1;

            @Override
            public void onStart(String url) {
                post(callback, c -> c.onStart(url));
            }

            @Override
            public void onProgress(long progress, long total) {
                percent = progress(config, callback, progress, total, percent);
            }

            @Override
            public void onFinish(File done) {
                finished(config);
                post(callback, c -> c.onFinish(done));
            }

            @Override
            public void onError(Exception e) {
                if (retries > 0 && !cancelled) {
                    load(config, file, callback, retries - 1);
                    return;
                }
                finished(config);
                post(callback, c -> c.onError(e));
            }

            @Override
            public void onCancel() {
                finished(config);
                post(callback, UpdateCallback::onCancel);
            }
        });
    }

    /**
     * When a download ends, this stub cancels the progress notification and stops itself; it
     * neither posts a finished notification nor opens the installer, whatever installApk says,
     * unlike AppUpdater.
     */
    private void finished(UpdateConfig config) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(config.notificationId);
        synchronized (this) {
            downloading = false;
        }
        stopSelf();
    }

    private void download(UpdateConfig config, File file, UpdateCallback callback) {
        post(callback, c -> c.onStart(config.url));
        int attempts = config.reDownload ? 1 + config.reDownloads : 1;
        Exception failure = null;
        for (int i = 0; i < attempts && !cancelled; i++) {
            try {
                fetch(config, file, callback);
                failure = null;
                break;
            } catch (IOException e) {
                failure = e;
            }
        }
        finished(config);
        if (cancelled) {
            if (config.deleteCancelledApkFile) {
                file.delete();
            }
            post(callback, UpdateCallback::onCancel);
        } else if (failure != null) {
            Exception error = failure;
            post(callback, c -> c.onError(error));
        } else {
            post(callback, c -> c.onFinish(file));
        }
    }

    private void fetch(UpdateConfig config, File file, UpdateCallback callback) throws IOException {
        file.getParentFile().mkdirs();
        try (Response response = client.newCall(new Request.Builder().url(config.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + config.url);
            }
            long total = response.body().contentLength();
            long done = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    percent = progress(config, callback, done, total, percent);
                }
            }
        }
    }

    /** Reports the bytes done to the callback, and to the notification when the percent changed from last; returns the percent. */
    private int progress(UpdateConfig config, UpdateCallback callback, long done, long total, int last) {
        int now = total > 0 ? (int) (done * 100 / total) : 0;
        boolean changed = now != last;
        post(callback, c -> c.onProgress(done, total, changed));
        if (changed && config.showNotification) {
            notifyProgress(config, now);
        }
        return now;
    }

    private void notifyProgress(UpdateConfig config, int percent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "AppUpdater", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .setOngoing(!config.cancelDownload);
        if (config.showPercentage) {
            builder.setContentText(percent + "%");
        }
        if (config.cancelDownload) {
            Intent stop = new Intent(this, DownloadService.class).putExtra("stop_download_service", true);
            builder.setDeleteIntent(PendingIntent.getService(this, config.notificationId, stop, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(config.notificationId, builder.build());
    }

    private interface Call {
        void on(UpdateCallback callback);
    }

    private void post(UpdateCallback callback, Call call) {
        if (callback != null) {
            mainHandler.post(() -> call.on(callback));
        }
    }
}
