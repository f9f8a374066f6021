/*
 * Stand-in for RxLife's LifecycleScope (com.rxjava.rxlife, not served by any registry here): a
 * scope that disposes its subscription when the lifecycle reaches the given event. The lifecycle is
 * watched from the main thread, as Lifecycle requires.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

public class LifecycleScope implements Scope, LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;
    private Disposable disposable;

    public LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        onMainThread(() -> lifecycle.addObserver(this));
    }

    @Override
    public void onScopeEnd() {
        onMainThread(() -> lifecycle.removeObserver(this));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == this.event) {
            disposable.dispose();
            lifecycle.removeObserver(this);
        }
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
