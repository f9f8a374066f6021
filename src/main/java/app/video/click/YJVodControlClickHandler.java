/*
 * Handles clicks on a YJVodControlView by resolving its host VideoDetailActivity at click time and
 * running one action: the next episode for 0, the sort popup for 1 or 2, and the source popup for
 * anything else. A view not hosted in a VideoDetailActivity ignores clicks.
 */
package app.video.click;

import com.lxj.xpopup.core.PopupInfo;

import android.app.Activity;
import android.view.View;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.video.YJVodControlView;

import xyz.doikki.videoplayer.util.PlayerUtils;

import app.ui.BaseClickListener;

public final class YJVodControlClickHandler
        extends BaseClickListener {
    public final int actionIndex;
    public final YJVodControlView view;

    public YJVodControlClickHandler(final YJVodControlView view, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final Activity activity;
        switch (this.actionIndex) {
            case 0: {
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    final VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;
                    final YJVodControlView yjVodControlView = this.view;
                    // isFullScreen() runs before the episode changes, and its result is discarded.
                    yjVodControlView.player.isFullScreen();
                    videoDetailActivity.playNextEpisode();
                }
                break;
            }
            case 1:
            // Actions 1 and 2 share one branch and pass the player's full-screen state to the sort
            // popup.
            case 2:{
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) activity).showSortPopup(this.view.player.isFullScreen());
                }
                break;
            }
            // Any index other than 0, 1 or 2 opens the source popup.
            default: {
                activity = PlayerUtils.scanForActivity(this.view.getContext());
                if (activity != null && activity instanceof VideoDetailActivity) {
                    final VideoDetailActivity videoDetailActivity2 = (VideoDetailActivity) activity;
                    final YJVodControlView yjVodControlView2 = this.view;
                    // The full-screen result is discarded here; the source popup does not receive
                    // it.
                    yjVodControlView2.player.isFullScreen();
                    // The popup is built only once and cached on the activity, so later clicks
                    // reuse the same instance and its settings.
                    if (videoDetailActivity2.sourceFullPopup == null) {
                        final PopupInfo popupConfig = new PopupInfo();
                        final Boolean b = Boolean.TRUE;
                        final Boolean b2 = Boolean.FALSE;
                        popupConfig.atView = null;
                        // shadowBgColor ends up as the night main colour, because the assignment below
                        // overwrites this 0.
                        popupConfig.shadowBgColor = 0;
                        // Back press and an outside touch both dismiss it; it opens from the right
                        // side, cannot be dragged, and has no shadow background.
                        popupConfig.dismissOnBackPressed = b;
                        popupConfig.dismissOnTouchOutside = b;
                        popupConfig.popupPosition = com.lxj.xpopup.enums.PopupPosition.Right;
                        popupConfig.enableDrag = false;
                        popupConfig.hasShadowBg = b2;
                        popupConfig.shadowBgColor = videoDetailActivity2.getColor(R.color.main_color_night);
                        // Built as an inner instance of this activity, so the popup is tied to the
                        // activity that caches it.
                        final VideoDetailActivity.SourceFullPopupView sourceFullPopupView =
                                videoDetailActivity2.new SourceFullPopupView(videoDetailActivity2);
                        sourceFullPopupView.popupInfo = popupConfig;
                        videoDetailActivity2.sourceFullPopup = sourceFullPopupView;
                    }
                    // show() is called on every click, whether the popup was just built or was
                    // cached.
                    videoDetailActivity2.sourceFullPopup.show();
                }
                break;
            }
        }
    }
}
