package org.chromium.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

/**
 * The app's API 26 notification helpers (R8 placed them in this package). Both services post
 * their foreground notification on the "demo" channel.
 */
@RequiresApi(26)
public final class NotificationChannels {
    /** The channel that AppDownloadService names and AppConfigService shares. */
    public static final String CHANNEL_ID = "demo";

    private NotificationChannels() {
    }

    /** The shared channel. */
    public static NotificationChannel sharedChannel() {
        return lowImportanceChannel(CHANNEL_ID);
    }

    /** A low-importance channel with the given id, which is also its name. */
    public static NotificationChannel lowImportanceChannel(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
    }

    /** The progress notification does not flash the light. */
    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /** Nor does it vibrate. */
    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** A builder on the shared channel. */
    public static Notification.Builder sharedChannelBuilder(Context context) {
        return builder(context, CHANNEL_ID);
    }

    public static Notification.Builder builder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
