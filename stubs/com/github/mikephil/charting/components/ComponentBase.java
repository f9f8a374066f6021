/*
 * Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting, not served by any
 * registry here): what axes, legend and description share. Sizes are given in dp and kept in
 * pixels; the fields are read by LineChart.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    public boolean enabled = true;
    public float xOffset = Utils.convertDpToPixel(5f);
    public float textSize = Utils.convertDpToPixel(10f);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = Utils.convertDpToPixel(xOffset);
    }

    public void setTextSize(float size) {
        this.textSize = Utils.convertDpToPixel(size);
    }
}
