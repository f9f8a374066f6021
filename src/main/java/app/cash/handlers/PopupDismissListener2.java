package app.cash.handlers;

import android.view.View;

import app.ui.BaseClickListener;

/**
 * Both kinds make the same call. The kind only tells the cancel button (0) from the OK button (1).
 * The same as PopupDismissListener, which WithdrawTipPopup uses; nothing calls this one.
 */
public final class PopupDismissListener2 extends BaseClickListener {

    public final int kind;
    public final WithdrawTipPopup popup;

    public PopupDismissListener2(WithdrawTipPopup activity, int kind) {
        this.kind = kind;
        this.popup = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                popup.dismiss();
                break;
            default:
                popup.dismiss();
                break;
        }
    }
}
