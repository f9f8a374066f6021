package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.LifecycleScope;

import io.reactivex.ObservableConverter;
import rx.BoundObservable;

/**
 * Binds a request to a screen: used with Observable.as, the subscription ends when the screen is
 * destroyed.
 */
public class LifecycleBinder {

    public static <T> ObservableConverter<T, BoundObservable<T>> bind(LifecycleOwner owner) {
        return upstream -> new BoundObservable<>(upstream, new LifecycleScope(owner.getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }
}
