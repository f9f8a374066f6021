package scope;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import lifecycle.LifecycleBinder;
import rx.BoundObservable;

/**
 * Binds the home drama feed's requests to its page: the subscription ends when it is destroyed.
 */
public final class LifecycleScopes {

    private LifecycleScopes() {
    }

    public static <T> ObservableConverter<T, BoundObservable<T>> bindTo(LifecycleOwner owner) {
        return LifecycleBinder.bind(owner);
    }
}
