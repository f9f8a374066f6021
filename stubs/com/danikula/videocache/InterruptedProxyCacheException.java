/*
 * Stand-in for AndroidVideoCache's InterruptedProxyCacheException (com.danikula.videocache, not
 * served by any registry here): a cache read stopped by an interrupt.
 */
package com.danikula.videocache;

public class InterruptedProxyCacheException extends ProxyCacheException {
    public InterruptedProxyCacheException(String message) {
        super(message);
    }
}
