/*
 * Receives the result of a book detail banner ad request and routes it to the activity as an
 * error, an empty result, or a loaded ad that is stored and then shown.
 */
package app.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

import java.util.List;

public final class BookAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BookDetailActivity activity;

    public BookAdLoadListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {

        BookDetailActivity.onBannerAdError(activity);

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        BookDetailActivity activity = this.activity;
        // A null or empty list counts as empty and returns early, so showBannerAd is never reached
        // without an ad.
        if (ads == null || ads.size() <= 0) {
            BookDetailActivity.onBannerAdEmpty(activity);
            return;
        }
        BookDetailActivity.onBannerAdLoaded(activity);

        // Only the first ad is kept, and any others are ignored. expressAd is assigned before
        // showBannerAd is called.
        activity.expressAd = ads.get(0);

        BookDetailActivity.showBannerAd(activity);
    }
}
