/*
 * Handles the buttons of the share dialog, with the type given at construction choosing the
 * action. Type 0 dismisses the dialog. Type 1 copies the target activity's share URL to the
 * clipboard. Any other value asks the permission manager for request code 11, passing a
 * SharedCallback bound to the dialog.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.permission.PermissionManager;

import toast.ToastUtils;

import app.ui.BaseClickListener;

public final class ShareClickListener extends BaseClickListener {
    public final int type;
    public final ShareTaskDialog popupView;

    public ShareClickListener(ShareTaskDialog shareTaskDialog, int i) {
        this.type = i;
        this.popupView = shareTaskDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ShareTaskDialog shareTaskDialog = this.popupView;
        switch (i) {
            case 0:
                shareTaskDialog.dismiss();
                return;
            case 1:
                // Copy the share link to the clipboard
                if (TextUtils.isEmpty(((VideoTypeListActivity) shareTaskDialog.target).platform.shareUrl)) {
                    // A null or empty share URL shows a retry toast and returns, so this branch
                    // does not write an empty link to the clipboard.
                    ToastUtils.showToast(shareTaskDialog.getContext(), "链接为空,请稍后重试");
                    return;
                }
                // Both reads cast the dialog's target to VideoTypeListActivity. This branch
                // therefore needs a dialog built for that activity, or the cast throws
                // ClassCastException.
                Context context = shareTaskDialog.getContext();
                String str = ((VideoTypeListActivity) shareTaskDialog.target).platform.shareUrl;
                ((ClipboardManager) context.getSystemService("clipboard")).setText(str.trim());
                // The URL is trimmed before it is copied. The confirmation toast appears only
                // after setText has returned.
                ToastUtils.showToast(shareTaskDialog.getContext(), "已复制");
                return;
            default:
                shareTaskDialog.getClass();
                // The same request code 11 is given both to the permission manager and to the
                // SharedCallback bound to this dialog.
                PermissionManager.getInstance().requestPermissions(shareTaskDialog.getActivity(), 11, new com.lxj.xpopup.util.SharedCallback(shareTaskDialog, 11));
                return;
        }
    }
}
