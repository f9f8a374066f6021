// Stand-in for the DJX short-drama SDK's DJXDrama: one drama as the backend's catalogue gives it.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    /** Number of episodes. */
    public int total;
    public String coverImage;
    public String desc;
    public String type;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", total=" + total + "}";
    }
}
