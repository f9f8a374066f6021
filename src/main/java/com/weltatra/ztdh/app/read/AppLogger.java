package com.weltatra.ztdh.app.read;

import app.context.AppContextHolder;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

/**
 * Keeps the newest log entries in memory, newest first, and passes every message on to
 * LogcatWriter.
 */
public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    public static final ArrayList recentLogs = new ArrayList();

    // Bit 2 of the mask means the throwable argument was left out
    public static void log$default(AppLogger appLogger, String msg, Throwable error, int mask) {
        // This path never raises an alert.
        boolean showAlert = false;
        if ((mask & 2) != 0) {
            error = null;
        }
        appLogger.record(showAlert, error, msg);
    }

    /** The same as log$default, under the name the Kotlin callers use. */
    public static void log(AppLogger appLogger, String msg, Throwable error, int mask) {
        log$default(appLogger, msg, error, mask);
    }

    public static void logDebug(String msg) {
        AppLogger appLogger = instance;
        // Debug messages are dropped entirely while the switch is off.
        if (DebugSwitch.isEnabled()) {
            log$default(appLogger, msg, null, 4);
        }
    }

    public final synchronized void record(boolean showAlert, Throwable error, String msg) {
        if (msg == null) {
            return;
        }
        if (showAlert) {
            AlertUtils.showAlert(AppContextHolder.appContext(), msg);
        }
        ArrayList arrayList = recentLogs;
        // The trim runs before the insert, so the list holds at most 101 entries. The oldest is at
        // the end and is the one removed.
        if (arrayList.size() > 100) {
            CollectionsKt.removeLastOrNull(arrayList);
        }
        if (error == null) {
            LogcatWriter.write("AppLog", msg);
        } else {
            LogcatWriter.write("AppLog", msg + "\n" + kotlin.ExceptionsKt.stackTraceToString(error));
        }
        arrayList.add(0, new Triple(Long.valueOf(System.currentTimeMillis()), msg, error));
    }
}
