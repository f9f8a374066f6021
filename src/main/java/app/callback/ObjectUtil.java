package app.callback;

/**
 * What the shrinker left of a value's use: the calls on the value were removed as they had no
 * effect, only the reading of it stays. A value that may be absent (a preload entry that is not
 * there) is let through.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Reads the value; null is allowed. */
    public static void check(Object value) {
    }
}
