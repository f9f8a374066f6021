package manager;

/**
 * Gives back an id object that is no longer used.
 */
public interface AppManagerListener {
    void recycle(Object id);
}
