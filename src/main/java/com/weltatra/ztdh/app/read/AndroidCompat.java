/*
 * Static one-line wrappers around Android framework calls that exist only from API level 26 on
 * (clipOutPath, Typeface.Builder, flag-taking registerReceiver, notification channels, autofill
 * importance), plus a binder accessor and two empty methods. None of them checks Build.VERSION, so
 * a caller must guard each call on older devices, where these methods are absent.
 */
package com.weltatra.ztdh.app.read;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.View;

import java.io.FileDescriptor;

public abstract class AndroidCompat {

    public static IBinder getBinder(com.umeng.message.proguard.r_2.f_2 binderHolder) {
        // No null check is made, so a null holder throws NullPointerException.
        return binderHolder.getBinder();
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }
    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }
    public static void doNothing() {
    }

    public static void doNothingAlt() {
    }
    // 2 is Context.RECEIVER_EXPORTED
    public static void registerExportedReceiver(Application application, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        application.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
    // 4 is Context.RECEIVER_NOT_EXPORTED
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
    public static void setBuilderChannelId(Notification.Builder builder, String id) {
        builder.setChannelId(id);
    }
    public static NotificationChannel createDownloadChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. The channel takes effect only
        // after it is passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel("111111", "channel_appdownloader", 3);
    }
    public static void hideBadge(NotificationChannel notificationChannel) {
        // Badge visibility has to be set before the channel is registered, because the system
        // ignores such changes from the app afterwards.
        notificationChannel.setShowBadge(false);
    }
    // 8 is View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    public static void disableAutofill(View view) {
        view.setImportantForAutofill(8);
    }
}
