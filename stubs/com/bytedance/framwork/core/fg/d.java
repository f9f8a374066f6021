// Stand-in for SDKMonitor's HTTP error (shrunk name d): a response with another status than 200.
package com.bytedance.framwork.core.fg;

public class d extends Exception {
    public final int code;

    public d(int code, String message) {
        super(message);
        this.code = code;
    }
}
