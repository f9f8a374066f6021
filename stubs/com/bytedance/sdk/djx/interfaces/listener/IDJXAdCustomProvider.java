// Stand-in for the DJX short-drama SDK's provider of app-made ad videos inserted in the drama feed.
// Kept by the config; the stand-in inserts none.
package com.bytedance.sdk.djx.interfaces.listener;

public interface IDJXAdCustomProvider {
}
