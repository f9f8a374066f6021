/*
 * Mutable box for one short value, shared by reference.
 */
package com.weltatra.ztdh.app.read;

public final class ShortHolder {

    public short value;
}
