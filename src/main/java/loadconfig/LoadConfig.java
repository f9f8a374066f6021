package loadconfig;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The states a page registered through loadmanager.LoadManager can show, and the one it shows
 * first.
 */
public final class LoadConfig {
    public final List<Callback> callbacks;
    public Class<? extends Callback> defaultCallback;

    /**
     * @param capacity how many states are expected
     */
    public LoadConfig(int capacity) {
        callbacks = new ArrayList<>(capacity);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }
}
