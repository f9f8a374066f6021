/*
 * A dislike choice on the search screen's banner ad empties the banner container and hides its
 * row. Showing or cancelling the dislike menu changes nothing.
 */
package app.idle;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

/**
 * A dislike of the search screen's banner ad closes the banner row.
 */
public final class OnClickHandler implements TTAdDislike.DislikeInteractionCallback {
    public final SearchActivity activity;

    public OnClickHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The ad view is taken out of the container as well as hidden, just as a render failure
        // does.
        activity.mViewBinding.content.removeAllViews();
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }
}
