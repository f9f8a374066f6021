package text;

/**
 * Text built from a prefix, a number and a suffix.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * What sb holds, then number, then suffix (e.g. a user id as text with an empty suffix).
     */
    public static String appendNumber(StringBuilder sb, long number, String suffix) {
        return sb.append(number).append(suffix).toString();
    }

    public static String join(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * A builder holding prefix, number and suffix, for the caller to go on appending.
     */
    public static StringBuilder wrapNumber(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }
}
