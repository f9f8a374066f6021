package observer;

import event.Event;

/**
 * Told of each event a source emits.
 */
public interface EventObserver {
    void onEvent(Event event);
}
