package com.library.net.http;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The error, completion and subscription callbacks of a subscription made by
 * {@link ApiFactory#toSubscribe(io.reactivex.Observable, Consumer, RxConfig)}.
 */
public class RxConfig {

    public Consumer<Throwable> onError = Throwable::printStackTrace;

    public Action onComplete = () -> {
    };

    public Consumer<Disposable> onSubscribe = disposable -> {
    };
}
