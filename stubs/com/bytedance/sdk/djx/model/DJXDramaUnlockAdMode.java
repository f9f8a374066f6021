// Stand-in for the DJX short-drama SDK's DJXDramaUnlockAdMode: whose ad unlocks an episode. The
// stand-in has no ads of its own, so in both modes the app's unlock listener shows the ad.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}
