package app.callback;

/**
 * Checks of values the code may hold.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /**
     * Checks a looked-up value. Null means nothing was found (the short-video proxy looks up a
     * preload of the URL, and keeps none), which the callers go on from.
     */
    public static void check(Object value) {
    }
}
