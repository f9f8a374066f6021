/*
 * Stand-in for AndroidVideoCache's ProxyCacheException (com.danikula.videocache, not served by any
 * registry here): the error of the app's video cache proxy.
 */
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
