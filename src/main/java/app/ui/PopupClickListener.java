package app.ui;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import app.cash.listeners.TipDialogView;

import org.simple.eventbus.EventBus;

/**
 * Index 0 only calls dismiss(). Any other index first posts an empty event tagged "fuli_task", so
 * subscribers receive it before dismiss() runs.
 */
public final class PopupClickListener extends BaseClickListener {

    public final int index;
    public final TipDialogView popup;

    public PopupClickListener(TipDialogView popup, int i) {
        this.index = i;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BasePopupView basePopupView = this.popup;
        switch (i) {
            case 0:
                basePopupView.dismiss();
                break;
            default:
                EventBus.getDefault().post("", "fuli_task");
                basePopupView.dismiss();
                break;
        }
    }
}
