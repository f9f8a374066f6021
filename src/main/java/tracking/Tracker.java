package tracking;

/**
 * Marks the classes that take part in device tracking (id sources and their stores).
 */
public interface Tracker {
}
