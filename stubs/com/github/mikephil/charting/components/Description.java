/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served by any
 * registry here). This stand-in draws no description; the app's code turns it off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
