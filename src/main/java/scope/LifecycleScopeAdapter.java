package scope;

import androidx.annotation.NonNull;

import com.rxjava.rxlife.Scope;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import rx.BoundObservable;

/**
 * Binds a request to a given scope (such as a lifecycle event): used with Observable.as.
 */
public final class LifecycleScopeAdapter<T> implements ObservableConverter<T, BoundObservable<T>> {
    private final Scope scope;

    public LifecycleScopeAdapter(Scope scope) {
        this.scope = scope;
    }

    @NonNull
    @Override
    public BoundObservable<T> apply(@NonNull Observable<T> upstream) {
        return new BoundObservable<>(upstream, scope);
    }
}
