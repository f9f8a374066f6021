/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, not served by any registry
 * here): a vertical axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
