// Stand-in for Alibaba networksdk's GlobalAppRuntimeInfo: the app's runtime state as the network
// statistics see it.
package anet.channel;

import android.app.ActivityManager;

import java.util.List;

public final class GlobalAppRuntimeInfo {
    private GlobalAppRuntimeInfo() {
    }

    /** A/B bucket key/value pairs: none are configured here. */
    public static List<String> getBucketInfo() {
        return null;
    }

    public static boolean isAppBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
