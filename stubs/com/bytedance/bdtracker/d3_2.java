// Stand-in for RangersAppLog's internal request exception (shrunk name d3_2), thrown by the app's
// merged network code when a request times out.
package com.bytedance.bdtracker;

public class d3_2 extends RuntimeException {
    public d3_2(String message) {
        super(message);
    }
}
