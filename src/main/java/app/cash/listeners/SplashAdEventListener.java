/*
 * Receives the ad SDK's splash ad events for a SplashActivity; only closing the ad has an effect,
 * sending the activity on to requestVisitorOrHome.
 */
package app.cash.listeners;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.weltatra.ztdh.app.activity.SplashActivity;

public final class SplashAdEventListener implements CSJSplashAd.SplashAdListener {
    public final SplashActivity activity;

    public SplashAdEventListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        String tag = activity.tag;
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int i) {
        String tag = activity.tag;

        // Closing the ad is the point where the splash screen moves on.
        activity.requestVisitorOrHome();
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        String tag = activity.tag;
    }
}
