package models;

import com.weltatra.ztdh.app.permission.PermissionManager;

/**
 * The tip shown above a permission request: a title and what the permission is used for.
 */
public final class TipInfo {
    public final PermissionManager manager;
    public final int kind;
    public final Object title;
    public final Object content;

    public TipInfo(PermissionManager manager, int kind, String title, String content) {
        this.manager = manager;
        this.kind = kind;
        this.title = title;
        this.content = content;
    }
}
