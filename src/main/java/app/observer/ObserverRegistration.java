package app.observer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An observer registered on a LiveData, kept so that it can be taken off again later.
 */
public final class ObserverRegistration<T> {
    public final LiveData<T> liveData;
    public final Observer<? super T> observer;

    public ObserverRegistration(LiveData<T> liveData, Observer<? super T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public void removeObserver() {
        liveData.removeObserver(observer);
    }
}
