package observer;

import event.Event;

/**
 * Told of each event a source emits.
 */
public interface Observer2 {
    void onEvent(Event event);
}
