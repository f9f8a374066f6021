package com.weltatra.ztdh.app.activity.video;

import app.video.click.CoinCountdownTimer;

/**
 * Takes the film player's progress to its screen (VideoDetailActivity.onPlayProgress): skipping
 * the opening, and going on to the next episode before the ending.
 */
public class VideoDetailProgressListener implements CoinCountdownTimer {
    public final VideoDetailActivity activity;

    public VideoDetailProgressListener(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
