/*
 * Routes clicks on the video detail screen to the activity, with the type set at construction
 * choosing the action. Type 0 shows the introduction or loads it, 1 opens the source popup, 2
 * closes the banner ad, and 3 opens the collect or cancel-collect dialog depending on the
 * collected flag. Type 4 requests platform data, and any other value loads a reward ad. The two
 * collect dialogs are created on first use and kept in the activity for reuse.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.adapter.ActionCallback;

import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.AcVideodetailBinding;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;

import dialogs.DialogCallback;

import org.slf4j.Logger;

import app.ui.BaseClickListener;

public final class VideoDetailClickListener extends BaseClickListener {
    public final int type;
    public final VideoDetailActivity activity;

    public VideoDetailClickListener(VideoDetailActivity videoDetailActivity, int i) {
        this.type = i;
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        VideoDetailActivity videoDetailActivity = this.activity;
        switch (i) {
            case 0:
                // A cached introduceBack is shown at once. Otherwise loadIntroduce is called with
                // true.
                if (videoDetailActivity.introduceBack != null) {
                    videoDetailActivity.showIntroducePopup();
                    return;
                } else {
                    videoDetailActivity.loadIntroduce(true);
                    return;
                }
            case 1:
                VideoDetailActivity.showSourcePopup(videoDetailActivity);
                return;
            case 2:
                // Close the banner ad
                ((AcVideodetailBinding) VideoDetailActivity.bindingForAdContent(videoDetailActivity)).content.removeAllViews();
                ((AcVideodetailBinding) VideoDetailActivity.bindingForAdBanner(videoDetailActivity)).rlBanner.setVisibility(8);
                return;
            case 3:
                // The collected flag picks the dialog: true opens the cancel-collect dialog, and
                // false opens the collect dialog.
                if (videoDetailActivity.collected) {
                    // Each dialog and its callback are built only once. Later clicks reuse the
                    // stored instance, so the callback is wired only when the dialog is created.
                    if (videoDetailActivity.cancelCollectDialog == null) {
                        videoDetailActivity.cancelCollectDialog = new CancelCollectDialog();
                        videoDetailActivity.cancelCollectDialog.callback = new ActionCallback(videoDetailActivity, 2);
                    }
                    // The fragment tags "cancleCollect" and "collect" name the two dialogs in the
                    // support fragment manager.
                    videoDetailActivity.cancelCollectDialog.show(videoDetailActivity.getSupportFragmentManager(), "cancleCollect");
                    return;
                }
                if (videoDetailActivity.collectDialog == null) {
                    videoDetailActivity.collectDialog = new CollectDialog();
                    videoDetailActivity.collectDialog.callback = new DialogCallback(videoDetailActivity, 2);
                }
                videoDetailActivity.collectDialog.show(videoDetailActivity.getSupportFragmentManager(), "collect");
                return;
            case 4:
                Logger logger = VideoDetailActivity.LOG;
                videoDetailActivity.getClass();
                Logger appLogger = AppGlobals.logger;
                // The platform request goes through the app holder, with an ActionCallback of kind
                // 20 on this activity and false as the second argument.
                AppHolder.instance.getPlatform(new ActionCallback(videoDetailActivity, 20), false);
                return;
            default:
                Logger logger2 = VideoDetailActivity.LOG;
                // Any type other than 0 to 4 ends here and loads a reward ad.
                videoDetailActivity.loadRewardAd();
                return;
        }
    }
}
