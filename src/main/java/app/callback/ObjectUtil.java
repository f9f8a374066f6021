package app.callback;

/**
 * Null checks of values the code relies on.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Throws NullPointerException when value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
