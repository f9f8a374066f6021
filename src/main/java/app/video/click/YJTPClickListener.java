/*
 * Handles clicks on a YJTPView by finding its host activity and, only when that is a
 * VideoDetailActivity, either resuming playback for action 0 or opening the cast popup for any
 * other action.
 */
package app.video.click;

import android.app.Activity;
import android.view.View;

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.video.YJTPView;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class YJTPClickListener
implements View.OnClickListener {
    public final int action;
    public final YJTPView view;

    public YJTPClickListener(final YJTPView view, final int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final Activity activity;
        switch (this.action) {
            case 0: {
                // The activity is looked up from the view's context on each click, so a view
                // hosted elsewhere makes the click do nothing.
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) activity).resumePlay();
                }
                break;
            }
            default: {
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) activity).showCastPopup();
                }
                break;
            }
        }
    }
}
