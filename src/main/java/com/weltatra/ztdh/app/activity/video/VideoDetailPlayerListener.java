/*
 * Reacts to player events on the video detail screen. Every event first clears pending handler
 * message 0, and event 1 schedules that message again after 10000 ms. Event 5 selects and loads
 * the next episode. Event -1 counts failures and switches player factories. Event 3 saves the
 * current factory type to preferences.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.SharedPreferences;

import com.library.net.bean.OtherTopBean;
import com.weltatra.ztdh.app.databinding.AcVideodetailBinding;

import factory.DefaultPlayerFactory;

import java.util.ArrayList;
import java.util.Iterator;

import player.PlayerEventListener;

public final class VideoDetailPlayerListener extends PlayerEventListener {
    public final VideoDetailActivity activity;

    public VideoDetailPlayerListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onPlayerEvent(int i) {
        VideoDetailActivity videoDetailActivity = this.activity;
        // Because the message is removed first, only the latest event 1 leaves a message pending,
        // and any later event cancels it.
        videoDetailActivity.handler.removeMessages(0);
        if (i == 1) {
            videoDetailActivity.handler.sendEmptyMessageDelayed(0, 10000L);
        }
        if (i == 5) {
            // Playback finished: move on to the next episode, if there is one
            int i2 = videoDetailActivity.episodeIndex;
            // Advancing stops once episodeIndex equals the size of the detail episode list. For
            // example, with 10 episodes and episodeIndex 3, item 3 is highlighted and named and
            // the index becomes 4, while at 10 nothing advances.
            if (i2 != videoDetailActivity.detailBack.episodeList.size()) {
                ArrayList<OtherTopBean> arrayList = (ArrayList<OtherTopBean>) videoDetailActivity.episodeList;
                Iterator<OtherTopBean> it = arrayList.iterator();
                while (it.hasNext()) {
                    // Every item is deselected first, so exactly one episode is marked selected
                    // after the update.
                    it.next().setSelected(false);
                }
                arrayList.get(videoDetailActivity.episodeIndex).setSelected(true);
                videoDetailActivity.episodeAdapter.notifyDataSetChanged();
                ((AcVideodetailBinding) VideoDetailActivity.bindingForEpisodeList(videoDetailActivity)).recyclerview.getLayoutManager().scrollToPosition(videoDetailActivity.episodeIndex);
                videoDetailActivity.episodeName = videoDetailActivity.detailBack.episodeList.get(videoDetailActivity.episodeIndex).episode;
                // The index is incremented after the name is read, so the stored index moves past
                // the episode just chosen.
                videoDetailActivity.episodeIndex++;
                VideoDetailActivity.onEpisodeAdvanced(videoDetailActivity);
                // The position is reset before loadDetail, so the new episode is loaded from
                // position 0.
                videoDetailActivity.playPosition = 0;
                videoDetailActivity.loadDetail();
            }
            return;
        }
        if (i == -1) {
            // Playback error: switch the player factory, and after two failures fall back to the default one
            int i3 = videoDetailActivity.retryCount + 1;
            videoDetailActivity.retryCount = i3;
            if (i3 < 2) {
                VideoDetailActivity.togglePlayerFactory(videoDetailActivity);
                return;
            }
            videoDetailActivity.playerFactoryType = 0;
            ((AcVideodetailBinding) VideoDetailActivity.bindingForPlayer(videoDetailActivity)).player.setPlayerFactory(new DefaultPlayerFactory());
            videoDetailActivity.retryCount = 0;
            return;
        }
        if (i == 3) {
            SharedPreferences preferences = VideoDetailActivity.playerPreferences(videoDetailActivity);
            int i4 = videoDetailActivity.playerFactoryType;
            SharedPreferences.Editor edit = preferences.edit();
            // The type is stored under "playerFactory" with apply, which writes to disk
            // asynchronously.
            edit.putInt("playerFactory", i4);
            edit.apply();
        }
    }
}
