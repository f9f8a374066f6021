package com.lxj.xpopup.util;

/**
 * The app's photo-name holder (an R8 class placed in this package). {@link #fileName} is the file name of
 * the photo being saved, a slash, the epoch milliseconds and ".jpg"; the caller renames it for
 * every copy it makes.
 */
public final class PhotoNameHolder {
    public final int kind;
    public String fileName;

    public PhotoNameHolder(int kind) {
        this.kind = kind;
        this.fileName = "/" + System.currentTimeMillis() + ".jpg";
    }
}
