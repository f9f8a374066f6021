/*
 * Forwards each express ad interaction event for the book detail banner to a matching static hook
 * on BookDetailActivity, passing only the activity; the view, sizes and error details from the SDK
 * are dropped.
 */
package app.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

public final class BookAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BookDetailActivity activity;

    public BookAdInteractionListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int i) {
        BookDetailActivity.onBannerAdClicked(activity);
    }

    @Override
    public void onAdShow(View view, int i) {
        BookDetailActivity.onBannerAdShow(activity);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        BookDetailActivity.onBannerAdRenderFail(activity);

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        BookDetailActivity.onBannerAdRenderSuccess(activity);
    }
}
