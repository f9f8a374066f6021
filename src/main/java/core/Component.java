package core;

/**
 * Marks the app's utility components.
 */
public interface Component {
}
