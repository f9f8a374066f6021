// Stand-in for Alibaba networksdk's NetworkStatusHelper.
package anet.channel.status;

import android.net.ConnectivityManager;

public final class NetworkStatusHelper {
    private NetworkStatusHelper() {
    }

    /** The stand-in has no context to ask: it reports background data as not restricted. */
    public static int getRestrictBackgroundStatus() {
        return ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED;
    }
}
