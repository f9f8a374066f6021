package rx;

import com.rxjava.rxlife.Scope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * An Observable bound to a scope (usually a screen's lifecycle): its subscription is disposed
 * when the scope ends, so no answer reaches a screen that has gone.
 */
public final class BoundObservable<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    public BoundObservable(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    /** Subscribes with the two consumers; the returned observer is the subscription. */
    public LambdaObserver<T> subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        scope.onScopeStart(observer);
        upstream.doFinally(scope::onScopeEnd).subscribe(observer);
        return observer;
    }
}
