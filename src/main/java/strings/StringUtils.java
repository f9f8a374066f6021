package strings;

/**
 * Joins text for labels.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number after the prefix, e.g. ("0", 5) gives "05". */
    public static String pad(String prefix, long number) {
        return prefix + number;
    }
}
