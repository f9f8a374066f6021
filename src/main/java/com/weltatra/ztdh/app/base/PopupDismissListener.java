/*
 * Click listener that dismisses the tip dialog it was given; the type 0 branch and the default
 * branch both call dismiss, so the type value does not change the outcome.
 */
package com.weltatra.ztdh.app.base;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import app.cash.listeners.TipDialogView;

import app.ui.BaseClickListener;

/**
 * The type field only selects a switch branch in onClick.
 */
public final class PopupDismissListener extends BaseClickListener {
    public final int type;
    public final TipDialogView popup;

    public PopupDismissListener(TipDialogView alertTextView, int i) {
        this.type = i;
        this.popup = alertTextView;
    }

    @Override
    public final void onClick(View view) {
        BasePopupView popup = this.popup;
        switch (this.type) {
            case 0:
                popup.dismiss();
                return;
            default:
                popup.dismiss();
                return;
        }
    }
}
