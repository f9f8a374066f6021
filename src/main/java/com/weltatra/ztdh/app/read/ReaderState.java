/*
 * Mutable record of a short type code, a PermissionManager and a raw LinkedList.
 */
package com.weltatra.ztdh.app.read;

import com.weltatra.ztdh.app.permission.PermissionManager;

import java.util.LinkedList;

public final class ReaderState {
    public short type;
    public PermissionManager source;
    public LinkedList items;
}
