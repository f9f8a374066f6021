/*
 * Handles LockVipDialog's two price buttons. Once VideoHelper.checkLogin passes, it calls
 * LocalVipShortVideoActivity.showPopup with an unlock kind and the price given at construction.
 * Mode 0 sends kind 0; any other mode sends 1, the mode the dialog gives its full-series button.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.ui.BaseClickListener;
import app.ui.VideoHelper;

public final class PriceUnlockClickListener extends BaseClickListener {

    public final String price;
    public final LockVipDialog dialog;
    public final int mode;

    public PriceUnlockClickListener(LockVipDialog lockVipDialog, String str, int i) {
        mode = i;
        dialog = lockVipDialog;
        this.price = str;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // When checkLogin returns false the click does nothing.
                if (VideoHelper.checkLogin()) {
                    LocalVipShortVideoActivity.showPopup(dialog.activity, 0, price);
                }
                break;
            default:
                if (VideoHelper.checkLogin()) {
                    LocalVipShortVideoActivity.showPopup(dialog.activity, 1, price);
                }
                break;
        }
    }
}
