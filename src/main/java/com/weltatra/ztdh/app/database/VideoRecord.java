package com.weltatra.ztdh.app.database;

import org.litepal.crud.LitePalSupport;

/**
 * The saved play position of one video or episode, stored by LitePal: the players read it to
 * resume and write it back when they leave.
 */
public class VideoRecord extends LitePalSupport {
    /** The id of the video or episode. */
    private int videoId;
    /** The play position in milliseconds. */
    private long duration;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
