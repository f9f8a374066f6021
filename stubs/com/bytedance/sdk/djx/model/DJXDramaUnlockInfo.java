// Stand-in for the DJX short-drama SDK's DJXDramaUnlockInfo: the app's answer to an unlock request.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many episodes, from the locked one on, the unlock opens (at least one). */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    /** True when the app declines the unlock. */
    public final boolean cancelUnlock;
    /** Kept as given; the stand-in does not read them. */
    public final String extra;
    public final boolean extraFlag;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock) {
        this(dramaId, lockSet, method, cancelUnlock, "", false);
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock, String extra, boolean extraFlag) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.extra = extra;
        this.extraFlag = extraFlag;
    }
}
