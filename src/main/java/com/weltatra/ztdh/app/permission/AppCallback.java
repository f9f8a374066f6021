package com.weltatra.ztdh.app.permission;

/**
 * Answer of a task that either succeeds or fails with a message (an Alipay payment or
 * authorisation, a push switch).
 */
public interface AppCallback {
    void onSuccess();

    void onError(String msg);
}
