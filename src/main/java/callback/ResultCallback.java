package callback;

/**
 * Marks a callback that a dialog or a task hands its outcome to. The receiver reads the callback's
 * own kind and target to reach the screen that asked.
 */
public interface ResultCallback {
}
