/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting, not served by any registry
 * here): labels, grid lines and axis line of one axis. The fields are read by LineChart.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int axisLineColor = Color.GRAY;
    public int labelCount = 6;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    /** The number of labels, between 2 and 25. */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    /** The label of this value, through the formatter when there is one. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
