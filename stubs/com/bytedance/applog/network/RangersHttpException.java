// Stand-in for RangersAppLog's RangersHttpException: an HTTP answer other than 200.
package com.bytedance.applog.network;

public class RangersHttpException extends Exception {
    public RangersHttpException(int responseCode, String message) {
        super(responseCode + " " + message);
    }
}
