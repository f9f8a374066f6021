package app.video.click;

import android.view.View;
import android.widget.FrameLayout;

import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.video.TikTokView;

/**
 * The views of one page of a short-video pager, kept as the page's tag so the screens can find
 * the page that shows a given position.
 */
public final class ViewHolderTag {
    /** The list position the page shows. */
    public int position;
    /** The page's overlay; null on an ad page. */
    public TikTokView tikTokView;
    /** The video page's video, preloaded while the page is bound. */
    public String url;
    /** The frame the player is put into, under the overlay. */
    public FrameLayout container;
    /** The same frame, as the short-drama player screen names it. */
    public FrameLayout playerContainer;
    /** The loading line shown while an ad page loads its ad. */
    public DYLoadingView loadingView;
    /** The ad page's frame, shown once the ad is there. */
    public View adContainer;
    /** The frame the ad's view goes into. */
    public FrameLayout adView;
}
