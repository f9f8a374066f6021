package app.util2;

/**
 * Where an analytics instance keeps its events until they are sent; {@link #store} is an
 * {@code app.cache.MultiTypeHandler}.
 */
public class EventStorage {
    public final Object store;

    public EventStorage(Object store) {
        this.store = store;
    }
}
