package loader;

import android.view.View;

import app.handler.VideoPageChangeListener;
import app.video.click.ViewHolderTag;

/**
 * Hears the ad loaded into an ad page of the home feed (kind 27): the page's loading line goes
 * away and, once the ad is there, its frame is shown.
 */
public final class AdLoadCallback {
    public final VideoPageChangeListener listener;
    public final ViewHolderTag tag;
    public final int kind;

    public AdLoadCallback(VideoPageChangeListener listener, ViewHolderTag tag, int kind) {
        this.listener = listener;
        this.tag = tag;
        this.kind = kind;
    }

    /** The ad is in the page's frame. */
    public void onAdLoaded() {
        tag.loadingView.setVisibility(View.GONE);
        tag.adContainer.setVisibility(View.VISIBLE);
    }

    /** No ad came. */
    public void onAdFailed(String message) {
        tag.loadingView.setVisibility(View.GONE);
    }
}
