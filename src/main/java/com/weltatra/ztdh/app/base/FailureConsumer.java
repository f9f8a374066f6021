package com.weltatra.ztdh.app.base;

import io.reactivex.functions.Consumer;

/**
 * A failed request of {@link ResultConsumer}'s kinds (0 picture ads, 2 ad code ids, 3 ad config):
 * logged, and passed to the callback when there is one. What the preferences hold stays.
 */
public final class FailureConsumer implements Consumer<Throwable> {
    public final ApiCallback callback;
    public final int kind;

    public FailureConsumer(ApiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        AppGlobals.logger.warn("ad settings request " + kind + " failed", throwable);
        if (callback != null) {
            callback.onError(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        }
    }
}
