/*
 * Downloads a file from a url through the system DownloadManager while the service stays in the
 * foreground; the title and description present it as an update of the app. onCreate must run
 * first: it caches the context, DownloadManager and app name, registers a completion receiver and
 * a content observer on the downloads provider, and posts the notification. onStartCommand reads
 * the url extra and passes it to startDownload, which builds and enqueues the request and keeps
 * its id. onDestroy removes both listeners.
 */
package com.weltatra.ztdh.app.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import com.weltatra.ztdh.app.R;

import java.io.File;

import app.events.MessageHandler;
import app.manager.SystemEventReceiver;

import observer.DownloadObserver;

public class AppDownloadService extends Service {
    public final String tag = "AppDownloadService";
    public String appName = "示例应用";
    /**
     * Last path segment of the url, set by startDownload and used as the destination file name.
     */
    public String fileName = "";
    /** The url of the download under way. */
    public String downloadUrl;
    public DownloadManager downloadManager;
    public AppDownloadService context;
    /**
     * Id returned by DownloadManager.enqueue; each new download overwrites it.
     */
    public long downloadId;
    public final String channelId = "demo";
    public final SystemEventReceiver downloadReceiver = new SystemEventReceiver(this, 2);
    public DownloadObserver contentObserver;
    public final MessageHandler eventHandler = new MessageHandler(this, 2);

    public final void startDownload(String url) {
        this.downloadUrl = url;
        // Example: "a/b/app.apk" gives "app.apk". For a url without a slash, lastIndexOf gives -1,
        // so the whole url becomes the name.
        this.fileName = url.substring(url.lastIndexOf("/") + 1);
        String separator = File.separator;
        File file = new File(Environment.DIRECTORY_DOWNLOADS + separator);
        file.getAbsolutePath();
        if (!file.exists())
            file.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 3 is NETWORK_MOBILE (1) plus NETWORK_WIFI (2).
        request.setAllowedNetworkTypes(3);
        request.setAllowedOverRoaming(true);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        // The type is looked up from the url's extension; an unknown or missing extension gives
        // null.
        request.setMimeType(singleton.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        request.setShowRunningNotification(true);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(false);
        File externalDir = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (!externalDir.exists())
            externalDir.mkdirs();
        externalDir.getAbsolutePath();
        // The file lands in this app's own external Downloads folder under fileName, which is the
        // same folder checked and created just above.
        request.setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOWNLOADS, new StringBuilder(separator).append(this.fileName).toString());
        request.setTitle(this.appName + "更新");
        request.setDescription("正在为您更新" + this.appName + "，请稍等");
        this.downloadId = this.downloadManager.enqueue(request);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.appName = this.getResources().getString(R.string.app_name);
        this.context = this;
        this.downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        this.contentObserver = new DownloadObserver(this);
        this.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The value true also reports changes to every uri under the downloads provider.
        if (this.contentObserver != null)
            this.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, this.contentObserver);
        String str = this.channelId;
        Notification.Builder builder;
        // Channels exist only from API 26; older versions build the notification without one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = org.chromium.base.NotificationChannels.lowImportanceChannel(str);
            org.chromium.base.NotificationChannels.disableLights(channel);
            org.chromium.base.NotificationChannels.disableVibration(channel);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = org.chromium.base.NotificationChannels.builder(this, str);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("示例应用");
        builder.setContentText("正在更新所需数据...");
        // Id 1: startForeground rejects an id of 0.
        startForeground(1, builder.build());
    }

    @Override
    public final void onDestroy() {
        this.unregisterReceiver(this.downloadReceiver);
        if (this.contentObserver != null)
            this.getContentResolver().unregisterContentObserver(this.contentObserver);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        intent.getExtras().getString("url");
        intent.getStringExtra("url");
        // If the url extra is null, startDownload throws NullPointerException on its first string
        // call; it is caught and printed here, and no request is enqueued.
        try {
            this.startDownload(intent.getExtras().getString("url"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }
}
