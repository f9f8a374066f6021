package component;

import com.weltatra.ztdh.app.activity.video.VideoDetailClickListener;

import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The film player's "watch an ad to play" overlay.
 */
public interface WatchAdView extends IControlComponent {
    /**
     * Shows the overlay (watch true, with the free interval in seconds and the listener of its
     * button) or hides it.
     */
    void updateState(boolean watch, int freeIntervalSecond, VideoDetailClickListener listener);
}
