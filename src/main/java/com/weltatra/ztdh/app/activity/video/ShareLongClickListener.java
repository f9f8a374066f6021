package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.permission.PermissionManager;

/**
 * A long press on the QR code of the share poster saves the poster, as the share button does:
 * kind 0 on the type list screen, any other kind on the ranking page.
 */
public final class ShareLongClickListener implements View.OnLongClickListener {
    public final ShareTaskDialog dialog;
    public final int kind;

    public ShareLongClickListener(ShareTaskDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        PermissionManager.getInstance().requestPermissions(dialog.getActivity(), 11,
                new com.lxj.xpopup.util.SharedCallback(dialog, kind == 0 ? 11 : 13));
        return true;
    }
}
