/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting, not served by any registry
 * here): the horizontal axis, labelled at each entry's x.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go: below the chart is the one place this stand-in draws them. */
    public enum XAxisPosition {
        BOTTOM
    }

    /** BOTTOM, the only position here. */
    public void setPosition(XAxisPosition position) {
    }
}
