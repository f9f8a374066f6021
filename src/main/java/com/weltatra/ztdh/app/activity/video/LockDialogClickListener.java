/*
 * Handles both LockVipDialog buttons, chosen by mode. Mode 0 (the VIP button) requests user info
 * from AppHolder with an ActionCallback tagged 18, and any other mode finishes the dialog's host
 * activity.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import org.slf4j.Logger;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;

public final class LockDialogClickListener extends BaseClickListener {
    public final LockVipDialog dialog;
    public final int mode;

    public LockDialogClickListener(LockVipDialog lockVipDialog, int i) {
        mode = i;
        dialog = lockVipDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // The close button passes mode 1 and lands here, so it ends the whole activity, not
            // just the dialog.
            default:
                dialog.activity.finish();
                break;
            case 0: {
                Logger logger = AppGlobals.logger;
                AppHolder.instance.getUserInfo(new ActionCallback(this, 18), false);
                break;
            }
        }
    }
}
