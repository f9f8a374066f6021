package dispatch;

/**
 * Delivers events to their listeners.
 */
public interface EventDispatcher {
    void dispatch(DispatchEvent event);
}
