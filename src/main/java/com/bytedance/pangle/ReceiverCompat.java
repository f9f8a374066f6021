package com.bytedance.pangle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The app's receiver registration helper (R8 placed it in this package).
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    /**
     * Registers a receiver for the app's own broadcasts. From API 33 the receiver is registered as
     * not exported, which API 34 requires to be said explicitly.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
