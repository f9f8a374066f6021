/*
 * Joins three strings in order, and a null part appears as "null".
 */
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
