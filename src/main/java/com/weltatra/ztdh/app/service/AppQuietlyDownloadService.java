package com.weltatra.ztdh.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

import app.manager.SystemEventReceiver;

/**
 * Downloads the file named by the "url" extra in the background, without a notification, into
 * BLT/apk on the external storage.
 */
public class AppQuietlyDownloadService extends Service {
    /** 0 idle, 1 downloading. */
    public static int status;
    public String fileName = "";
    public final SystemEventReceiver downloadReceiver = new SystemEventReceiver(this, 3);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        status = 0;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
            File dir = new File(Environment.getExternalStorageDirectory(), "BLT/apk");
            dir.mkdirs();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            status = 1;
        }
        return START_NOT_STICKY;
    }
}
