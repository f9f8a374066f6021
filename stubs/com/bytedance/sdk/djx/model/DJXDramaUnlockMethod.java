// Stand-in for the DJX short-drama SDK's DJXDramaUnlockMethod: how the app unlocks episodes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    /** The episodes unlock once a reward ad reports its reward. */
    METHOD_AD
}
