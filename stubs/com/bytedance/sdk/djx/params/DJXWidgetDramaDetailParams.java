// Stand-in for the DJX short-drama SDK's DJXWidgetDramaDetailParams: which drama the detail widget
// plays, from which episode and position.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    /** Where the user came from (kept, unused by the stand-in). */
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public final long id;
    /** 1-based episode to start with. */
    public final int index;
    public final DJXDramaDetailConfig detailConfig;
    /** Position to start the first episode at, in milliseconds. */
    public int currentDuration;
    public String fromGid;
    public DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig detailConfig) {
        this.id = id;
        this.index = index;
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaDetailParams(id, index, detailConfig);
    }

    public DJXWidgetDramaDetailParams currentDuration(int duration) {
        currentDuration = duration;
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        fromGid = gid;
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom enterFrom) {
        from = enterFrom;
        return this;
    }
}
