/*
 * Routes clicks on the short-video detail screen by the action code fixed at construction. Action
 * 0 flips collecting and action 1 flips praise, each based on the activity's current flag. Actions
 * 2 and 3 do nothing until both the video detail and its introduction are loaded. Any other code
 * acts as a back press.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.base.AppHolder;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;
import util.PopupManager;

public final class DetailClickListener extends BaseClickListener {
    public final int action;
    public final CSJShortVideoDetailActivity activity;

    public DetailClickListener(CSJShortVideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Passes 0 when isCollected is set and 1 otherwise, so the value sent follows the
                // current flag.
                if (activity.isCollected) {
                    CSJShortVideoDetailActivity.requestCollect(activity, 0);
                } else {
                    CSJShortVideoDetailActivity.requestCollect(activity, 1);
                }
                break;
            case 1:
                if (activity.isPraised) {
                    CSJShortVideoDetailActivity.requestPraise(activity, 0);
                } else {
                    CSJShortVideoDetailActivity.requestPraise(activity, 1);
                }
                break;
            case 2:
                // Action 3 uses the same guard because it reads fields from both objects.
                if (activity.videoDetail == null || activity.introduceBack == null) {
                    break;
                }
                AppHolder.instance.getPlatform(new ActionCallback(activity, 14), false);
                break;
            case 3:
                if (activity.videoDetail == null || activity.introduceBack == null) {
                    break;
                }
                VideoBack videoBack = new VideoBack();
                videoBack.classify = activity.introduceBack.classify;
                videoBack.name = activity.introduceBack.name;
                videoBack.desc = activity.introduceBack.introduce;
                videoBack.cover = activity.introduceBack.cover;
                videoBack.totalEpisode = activity.videoDetail.totalEpisode;

                // episodeIndex is 1-based and the popup index is 0-based, so episode 3 opens with
                // index 2. items is the list that DramaListenerAdapter.onDJXVideoPlay rebuilds on
                // each play.
                PopupManager.showEpisodePopup(activity, activity.items, activity.episodeIndex - 1, videoBack, new ActionCallback(this, 0));
                break;
            default:
                // handleBack returning true means an open popup took the press; only when it
                // returns false does the activity finish.
                if (!PopupManager.handleBack(activity)) {
                    activity.finish();
                }

                break;
        }
    }
}
