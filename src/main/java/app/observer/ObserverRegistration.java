package app.observer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An observer registered on a LiveData, kept so that it can be taken off again later.
 */
public final class ObserverRegistration {
    public final LiveData<?> liveData;
    public final Observer observer;

    public ObserverRegistration(LiveData<?> liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @SuppressWarnings("unchecked")
    public void removeObserver() {
        ((LiveData<Object>) liveData).removeObserver(observer);
    }
}
