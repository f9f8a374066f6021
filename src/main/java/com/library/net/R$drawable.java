/*
 * Integer resource IDs for this library's drawables, one static field each.
 */
package com.library.net;

public final class R$drawable {
    public static int bg_loading_dialog = 2131230872;

    public static int progressbar = 2131231558;

    private R$drawable() {
    }
}
