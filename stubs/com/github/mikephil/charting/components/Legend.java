/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, not served by any registry
 * here). This stand-in draws no legend; the app's code turns it off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
