/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting, not served by any
 * registry here): the entries of one line with how LineChart draws them (widths in dp). The
 * fields are read by LineChart.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet {
    /** How points are joined: straight lines only in this stand-in. */
    public enum Mode {
        LINEAR
    }

    public final List<Entry> entries;
    public int color = Color.rgb(140, 234, 255);
    public float lineWidth = 1f;
    public boolean drawCircles = true;
    public boolean drawFilled;
    public Drawable fillDrawable;
    public boolean drawValues = true;
    public int highLightColor = Color.rgb(255, 187, 115);
    public float highlightLineWidth = 0.5f;
    public boolean drawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /** LINEAR, straight lines, is the only mode here. */
    public void setMode(Mode mode) {
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }
}
