/*
 * Runs as a foreground service whose shown work is posting one fixed notification. onCreate first
 * lets BaseService set up, then builds the notification and calls startForeground; on API 26 and
 * later it uses the shared channel with lights and vibration off. Binding returns null and starts
 * are not sticky.
 */
package com.weltatra.ztdh.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.library.net.http.BaseService;
import com.weltatra.ztdh.app.R;

import org.chromium.base.NotificationChannels;

public class AppConfigService extends BaseService {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        Notification.Builder channelBuilder;
        // Channels exist only from API 26. The channel is registered with NotificationManager
        // before the builder tied to it is made, and older versions build the notification without
        // a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel;
            channel = NotificationChannels.sharedChannel();
            NotificationChannels.disableLights(channel);
            NotificationChannels.disableVibration(channel);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(channel);
            channelBuilder = NotificationChannels.sharedChannelBuilder(this.mContext);
            builder = channelBuilder;
        } else {
            builder = new Notification.Builder(this.mContext);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("示例应用");
        builder.setContentText("正在更新所需数据...");
        // Id 1: startForeground rejects an id of 0.
        startForeground(1, builder.build());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
