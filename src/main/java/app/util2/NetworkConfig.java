package app.util2;

import netmon.NetworkMonitor;

/**
 * The settings of the analytics network engine: its log, whether it logs in detail, and the
 * monitor told of each request.
 */
public class NetworkConfig {
    public final SdkLogger logger = new SdkLogger();
    public boolean debugEnabled;
    public NetworkMonitor monitor;

    public NetworkMonitor getMonitor() {
        return monitor;
    }
}
