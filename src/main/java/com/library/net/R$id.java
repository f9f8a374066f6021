/*
 * Integer resource IDs for this library's views, one static field each.
 */
package com.library.net;

public final class R$id {
    public static int dy = 2131296884;

    public static int txt_loading_tips = 2131298398;

    private R$id() {
    }
}
