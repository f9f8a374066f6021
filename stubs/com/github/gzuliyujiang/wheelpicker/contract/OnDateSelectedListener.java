/*
 * Stand-in for AndroidPicker's OnDateSelectedListener (com.github.gzuliyujiang, not served by any
 * registry here).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    /** Called with the date the wheels show after the user turned one; month counts from 1. */
    void onDateSelected(int year, int month, int day);
}
