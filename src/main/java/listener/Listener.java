package listener;

/**
 * Marks a listener that a host registers without asking anything of it.
 */
public interface Listener {
}
