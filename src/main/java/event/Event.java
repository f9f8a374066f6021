package event;

/**
 * An event told to an {@code observer.EventObserver}.
 */
public class Event {
}
