/*
 * Click handler that dismisses the popup it was given; kind is stored, but both switch branches
 * call dismiss, so every kind value behaves the same.
 */
package app.cash.handlers;

import android.view.View;

import app.ui.BaseClickListener;
import com.lxj.xpopup.core.BasePopupView;

public final class PopupDismissListener extends BaseClickListener {
    public final int kind;
    public final BasePopupView popup;

    public PopupDismissListener(BasePopupView popup, int kind) {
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
                break;
        }
    }
}
