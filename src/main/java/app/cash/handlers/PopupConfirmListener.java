package app.cash.handlers;

import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;

import app.cash.listeners.TipDialogView;
import app.ui.BaseClickListener;

/**
 * Both kinds run popup.dismiss(). Only kinds other than 0 then reload the pay list, which requires
 * popup.data to be a ChargeVipActivity.
 */
public final class PopupConfirmListener extends BaseClickListener {
    public final int kind;
    public final TipDialogView popup;

    public PopupConfirmListener(TipDialogView popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                popup.dismiss();
                break;
            default:
                popup.dismiss();
                ChargeVipActivity.loadPayList((ChargeVipActivity) popup.data);
                break;
        }
    }
}
