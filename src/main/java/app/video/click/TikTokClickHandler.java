/*
 * Runs one action of the TikTokView's shortVideoInterface on each click, using the index fixed at
 * construction.
 */
package app.video.click;

import android.view.View;

import com.weltatra.ztdh.app.video.TikTokView;

import app.ui.BaseClickListener;

/**
 * Routes a click to one player action chosen by actionIndex: 0 like, 1 collect, 2 share, 3 ranking,
 * 4 more, and any other value the title's action.
 */
public final class TikTokClickHandler
        extends BaseClickListener {
    public final int actionIndex;
    public final TikTokView tikTokView;

    public TikTokClickHandler(final TikTokView tikTokView, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.tikTokView = tikTokView;
    }

    @Override
    public final void onClick(final View view) {
        // Every case rereads the interface from the view at click time, so an interface attached
        // or cleared after construction is respected.
        PlayerControls shortVideoInterface;
        switch (this.actionIndex) {
            case 0: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                // A null interface turns the click into a no-op rather than an error.
                if (shortVideoInterface != null) {
                    shortVideoInterface.onPraiseClick();
                }
                break;
            }
            case 1: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.onCollectClick();
                }
                break;
            }
            case 2: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.share();
                }
                break;
            }
            case 3: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.openRankPage();
                }
                break;
            }
            case 4: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.onMoreClick();
                }
                break;
            }
            // Any index other than 0 to 4, including negatives, calls onDetailClick.
            default: {
                shortVideoInterface = this.tikTokView.shortVideoInterface;
                if (shortVideoInterface != null) {
                    shortVideoInterface.onDetailClick();
                }
                break;
            }
        }
    }
}
