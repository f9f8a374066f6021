package strings;

/**
 * Appends a number and a text to a builder and gives the whole text.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
}
