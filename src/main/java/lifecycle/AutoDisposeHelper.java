package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import rx.BoundObservable;

/**
 * Binds the drama-SDK player's requests to the screen: the subscription ends when it is destroyed.
 */
public final class AutoDisposeHelper {

    private AutoDisposeHelper() {
    }

    public static <T> ObservableConverter<T, BoundObservable<T>> scope(LifecycleOwner owner) {
        return LifecycleBinder.bind(owner);
    }
}
