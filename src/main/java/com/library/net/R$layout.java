/*
 * Integer resource ID for this library's loading dialog layout.
 */
package com.library.net;

public final class R$layout {
    public static int custom_loading_dialog = 2131493011;

    private R$layout() {
    }
}
