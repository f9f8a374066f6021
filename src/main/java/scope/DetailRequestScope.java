package scope;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import lifecycle.LifecycleBinder;
import rx.BoundObservable;

/**
 * Binds the film player's requests to the screen: the subscription ends when it is destroyed.
 */
public final class DetailRequestScope {

    private DetailRequestScope() {
    }

    public static <T> ObservableConverter<T, BoundObservable<T>> bind(LifecycleOwner owner) {
        return LifecycleBinder.bind(owner);
    }
}
