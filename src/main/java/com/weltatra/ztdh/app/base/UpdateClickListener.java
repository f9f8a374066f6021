/*
 * Click handler for the buttons of the update popup (OnClickHandler). Type 0 is the decline
 * button: an optional update just dismisses the popup, while a forced one finishes every live
 * activity in ActivityStack and ends the process. Any other type starts the download: it swaps the
 * buttons for the progress layout, builds an UpdateConfig from versionInfo.loadUrl, wires a
 * DownloadBuilder with the shared OkHttpLoader and a callback, checks storage and notification
 * permissions, and binds DownloadService through a DownloadServiceConnection.
 */
package com.weltatra.ztdh.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;
import com.weltatra.ztdh.app.read.ActivityStack;

import connection.DownloadServiceConnection;

import app.image.loader.OkHttpLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import notice.NotificationHelper;

import device.identifier.DownloadBuilder;

import app.ui.BaseClickListener;

public final class UpdateClickListener extends BaseClickListener {
    public final OnClickHandler popup;
    public final int type;

    public UpdateClickListener(OnClickHandler basePopupView, int i) {
        this.type = i;
        this.popup = basePopupView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OnClickHandler onClickHandler = this.popup;
                // isForce 0 marks an optional update.
                if (onClickHandler.versionInfo.isForce == 0) {
                    onClickHandler.dismiss();
                    return;
                }
                // 强制更新被拒绝：关闭所有页面并退出进程
                ActivityStack activityStack = ActivityStack.INSTANCE;
                // The stack holds weak references; entries already cleared return null and are
                // skipped.
                Iterator it = ((ArrayList<WeakReference>) ActivityStack.activities).iterator();
                while (it.hasNext()) {
                    Activity activity = (Activity) ((WeakReference) it.next()).get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The process is killed right after finishing the activities, so nothing later in
                // this branch runs.
                Process.killProcess(Process.myPid());
                System.exit(0);
                return;
            default:
                onClickHandler = this.popup;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE: the buttons keep their space while
                // the progress layout shows.
                onClickHandler.buttonLayout.setVisibility(4);
                onClickHandler.progressLayout.setVisibility(0);
                Context context = this.popup.getContext();
                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setShowNotification(true);
                updateConfig.setInstallApk(true);
                updateConfig.setNotificationId(102);
                updateConfig.setReDownload(true);
                updateConfig.setReDownloads(3);
                updateConfig.setShowPercentage(true);
                updateConfig.setVersionCode(-1L);
                updateConfig.setDeleteCancelledApkFile(true);
                updateConfig.setCancelDownload(false);
                // The download URL comes from the version info; an empty one makes the builder
                // throw IllegalArgumentException a few lines below.
                updateConfig.setUrl(this.popup.versionInfo.loadUrl);
                updateConfig.setInstallApk(false);
                // A popup that has no context fails here with NullPointerException before any
                // download starts.
                if (context == null) {
                    throw new NullPointerException("Context must not be null.");
                }
                DownloadBuilder downloadBuilder = new DownloadBuilder();
                downloadBuilder.context = context;
                downloadBuilder.config = updateConfig;
                // Lazy singleton with double-checked locking on the class, so concurrent callers
                // share one loader.
                if (OkHttpLoader.instance == null) {
                    synchronized (OkHttpLoader.class) {
                        if (OkHttpLoader.instance == null) {
                            OkHttpLoader.instance = new OkHttpLoader();
                        }
                    }
                }
                OkHttpLoader okHttpLoader = OkHttpLoader.instance;
                downloadBuilder.httpManager = okHttpLoader;
                downloadBuilder.updateCallback = new com.lxj.xpopup.util.SharedCallback(this, 12);
                if (TextUtils.isEmpty(updateConfig.getUrl())) {
                    throw new IllegalArgumentException("Url must not be empty.");
                }
                int WRITE_PERMISSION;
                // Storage permissions are requested only when the context is an Activity and the
                // config sets a custom path; the download continues without waiting for the
                // request's result.
                if ((context instanceof Activity) && !TextUtils.isEmpty(updateConfig.getPath())) {
                    Activity activity2 = (Activity) context;
                    int READ_PERMISSION = ContextCompat.checkSelfPermission(activity2, "android.permission.READ_EXTERNAL_STORAGE");
                    WRITE_PERMISSION = ContextCompat.checkSelfPermission(activity2, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (READ_PERMISSION != 0 || WRITE_PERMISSION != 0) {
                        ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    }
                }
                // Disabled notifications only trigger a warning; the download still starts.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    NotificationHelper.warnNotificationsDisabled();
                }
                Intent intent = new Intent(context, DownloadService.class);
                if ((downloadBuilder.updateCallback == null && downloadBuilder.httpManager == null && downloadBuilder.progressCallback == null)) {
                    intent.putExtra("app_update_config", updateConfig);
                    context.startService(intent);
                    return;
                }
                // Binds through the application context with BIND_AUTO_CREATE, which creates the
                // service if it is not running.
                downloadBuilder.serviceConnection = new DownloadServiceConnection(downloadBuilder, 1);
                context.getApplicationContext().bindService(intent, (ServiceConnection) downloadBuilder.serviceConnection, Context.BIND_AUTO_CREATE);
                return;
        }
    }
}
