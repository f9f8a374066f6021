package event;

/**
 * An event told to an {@code observer.Observer2}.
 */
public class Event {
}
