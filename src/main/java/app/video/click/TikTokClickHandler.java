package app.video.click;

import android.view.View;

import com.weltatra.ztdh.app.video.TikTokView;

import app.ui.BaseClickListener;

/**
 * Routes a click to one player action chosen by actionIndex: 0 previous, 1 next, 2 toggle play, 3
 * toggleZan, 4 toggleCollect, and any other value shares.
 */
public final class TikTokClickHandler
        extends BaseClickListener {
    public final int actionIndex;
    public final TikTokView tikTokView;

    public TikTokClickHandler(final TikTokView tikTokView, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.tikTokView = tikTokView;
    }

    /**
     * The controls are read from the view on every click, so a click while the view has no
     * controls set does nothing.
     */
    @Override
    public final void onClick(final View view) {
        PlayerControls shortVideoInterface;
        switch (this.actionIndex) {
            case 0: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.playPrevious();
                }
                break;
            }
            case 1: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.playNext();
                }
                break;
            }
            case 2: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.togglePlay();
                }
                break;
            }
            case 3: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.toggleZan();
                }
                break;
            }
            case 4: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.toggleCollect();
                }
                break;
            }
            default: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.share();
                }
                break;
            }
        }
    }
}
