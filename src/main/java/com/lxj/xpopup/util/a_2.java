package com.lxj.xpopup.util;

/**
 * The app's photo-name holder (an R8 class placed in this package). {@link #c} is the file name of
 * the photo being saved, a slash, the epoch milliseconds and ".jpg"; the caller renames it for
 * every copy it makes.
 */
public final class a_2 {
    public final int kind;
    public String c;

    public a_2(int kind) {
        this.kind = kind;
        this.c = "/" + System.currentTimeMillis() + ".jpg";
    }
}
