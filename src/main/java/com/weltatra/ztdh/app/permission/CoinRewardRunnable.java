package com.weltatra.ztdh.app.permission;

/**
 * Told how a {@link PermissionManager} request ended.
 */
public interface CoinRewardRunnable {
    /** Every requested permission is granted. */
    void onGranted();

    /** At least one requested permission is still denied. */
    void onDenied();
}
