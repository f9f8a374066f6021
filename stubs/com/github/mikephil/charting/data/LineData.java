/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting, not served by any registry
 * here): the data sets a line chart draws.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    public final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}
