/*
 * Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting, not served by any registry
 * here): a point, here the offset at which a marker is drawn from the highlighted value.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
