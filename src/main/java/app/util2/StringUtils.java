/*
 * True for a null or zero-length string, as Android's TextUtils.isEmpty decides.
 */
package app.util2;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
