package com.weltatra.ztdh.app.permission;

import android.os.Bundle;

/**
 * Answer of a task that either succeeds or fails with a message (an Alipay payment or
 * authorisation, a push switch).
 */
public interface AppCallback {
    void onSuccess();

    /** Success with the answer's data (an authorisation's auth code); plain onSuccess unless overridden. */
    default void onSuccess(Bundle result) {
        onSuccess();
    }

    void onError(String msg);
}
