/*
 * Loads one express draw-feed ad through the ad SDK for the given code id and accepted size, then
 * puts its view into the caller's container. The SDK answers asynchronously through a listener: on
 * success the container's old views are replaced and the callback hears onAdLoaded, otherwise it
 * gets onAdFailed with a message. A single shared instance serves every caller.
 */
package ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import loader.AdLoadCallback;

/**
 * Loads the ads that sit between the videos of the home feed, through the ad SDK.
 */
public final class AdManager implements AdListener {
    public static final AdManager instance = new AdManager();

    private AdManager() {
    }

    @Override
    public void load(int type, Activity activity, String codeId, int width, int height, ViewGroup container, AdLoadCallback callback) {
        // The slot asks for exactly one ad, at the accepted image size the caller gave.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onAdFailed(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list, or an activity already finishing, is reported as the
                // failure "no ad", so nothing is added to a closing screen.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    callback.onAdFailed("no ad");
                    return;
                }
                View adView = ads.get(0).getExpressAdView();
                // The container is emptied first, so it holds at most this ad; if the ad has no
                // view, the container stays empty and onAdLoaded is still called.
                container.removeAllViews();
                if (adView != null) {
                    container.addView(adView);
                }
                callback.onAdLoaded();
            }
        });
    }
}
