package callback;

/**
 * Marks the callbacks a sign-in reports its results to.
 */
public interface ResultCallback {
}
