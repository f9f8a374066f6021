package listener;

/**
 * Starts an authorisation the listener was set up for.
 */
public interface Listener {
    void authenticate();
}
