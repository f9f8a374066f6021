package com.bumptech.glide;

import java.io.Closeable;

/**
 * R8 class of the app's merged stream helpers, placed in Glide's package: {@link #e} closes a
 * stream and ignores what closing throws.
 */
public final class c_2 {
    private c_2() {
    }

    public static void e(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
