/*
 * Mutable box for one int that several places can share and update.
 */
package com.weltatra.ztdh.app.read;

public final class IntHolder {
    public int value;
}
