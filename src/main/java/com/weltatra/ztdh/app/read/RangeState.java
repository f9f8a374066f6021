/*
 * Mutable index and bounds record. Only new RangeState(1) sets mark to -1, and every other
 * construction leaves all fields at 0.
 */
package com.weltatra.ztdh.app.read;

public final class RangeState {
    public int index;
    public int start;
    public int end;
    public int low;
    public int high;
    public int mark;

    public RangeState(int n) {
        if (n != 1) {
            return;
        }
        this.mark = -1;
    }

    public RangeState() {
    }
}
