package text;

/**
 * The name under which the welfare page starts its captions: see
 * {@link StringUtils#wrapNumber(String, long, String)}.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * A builder holding prefix, number and suffix, for the caller to go on appending.
     */
    public static StringBuilder of(String prefix, long number, String suffix) {
        return StringUtils.wrapNumber(prefix, number, suffix);
    }
}
