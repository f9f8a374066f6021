/*
 * Stand-in for RxLife's Scope (com.rxjava.rxlife, not served by any registry here): where a
 * subscription lives; it is disposed when the scope ends.
 */
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** A subscription began in this scope. */
    void onScopeStart(Disposable d);

    /** The subscription ended by itself. */
    void onScopeEnd();
}
