package adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

/**
 * The close ("dislike") choice on the comic detail's banner ad: the ad is taken away and its row
 * hidden.
 */
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ComicDetailActivity activity;

    public DislikeCallback(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        activity.mViewBinding.fmContent.removeAllViews();
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }
}
