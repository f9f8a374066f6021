/*
 * Handles clicks on a YJTitleView: action 0 opens the cast popup and any other action opens the
 * sort popup, both only when the view's host activity is a VideoDetailActivity.
 */
package app.video.click;

import android.app.Activity;
import android.view.View;

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.video.YJTitleView;

import xyz.doikki.videoplayer.util.PlayerUtils;

import app.ui.BaseClickListener;

public final class YJTitleClickHandler
        extends BaseClickListener {
    public final int action;
    public final YJTitleView view;

    public YJTitleClickHandler(final YJTitleView view, final int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final Activity activity;
        switch (this.action) {
            case 0: {
                // The host is resolved at click time from the view's context; when it is missing
                // or of another class, the click does nothing.
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    final VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;
                    final YJTitleView titleView = this.view;
                    // isFullScreen() is called before the popup opens, and its result is not used
                    // here.
                    titleView.controller.isFullScreen();
                    videoDetailActivity.showCastPopup();
                    break;
                }
                break;
            }
            default: {
                // The sort popup receives the result of isFullScreen() as its argument.
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) activity).showSortPopup(this.view.controller.isFullScreen());
                    break;
                }
                break;
            }
        }
    }
}
