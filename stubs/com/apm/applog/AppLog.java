// Stand-in for APMInsight's bundled AppLog. Nothing starts an AppLog here, so there is no instance for
// any app id; reports are sent unencrypted, by a client that sends nothing.
package com.apm.applog;

import com.apm.applog.network.INetworkClient;

public class AppLog {
    private static final INetworkClient NET_CLIENT = new INetworkClient() {
    };

    private AppLog() {
    }

    /** The instance started for appId: none, as nothing starts one. */
    public static AppLog getInstance(String appId) {
        return null;
    }

    public static boolean getEncryptAndCompress() {
        return false;
    }

    public static INetworkClient getNetClient() {
        return NET_CLIENT;
    }

    /** The stand-in verifies no events, so there is nothing to switch. */
    public void setRangersEventVerifyEnable(boolean enable, String cookie) {
    }
}
