package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The events an analytics instance has stored and not yet sent.
 */
public class MultiTypeHandler {
    public final List<Object> events = new ArrayList<>();

    public synchronized void add(Object event) {
        events.add(event);
    }

    /** Drops the given events, once they are sent. */
    public synchronized void delete(List<?> sent) {
        events.removeAll(sent);
    }
}
