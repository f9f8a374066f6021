/*
 * Reacts to a user dismissing the book detail banner ad through the ad SDK's dislike menu. It
 * tells the activity, then empties the ad container and hides the banner row.
 */
package app.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;

public final class BookAdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BookDetailActivity activity;

    public BookAdDislikeListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    /**
     * The selection arguments are ignored, so every chosen reason removes the banner the same way.
     * onShow and onCancel leave the banner in place.
     */
    @Override
    public void onSelected(int i, String s, boolean b) {
        BookDetailActivity activity = this.activity;
        BookDetailActivity.onBannerAdDisliked(activity);
        ((AcBookdetailBinding) BookDetailActivity.bindingForDislikeContent(activity)).fmContent.removeAllViews();
        ((AcBookdetailBinding) BookDetailActivity.bindingForDislikeBanner(activity)).rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {

    }
}
