/*
 * Restores full window opacity when a popup closes. kind decides how the popup is read: 0 for
 * EpisodeSelectPopup, and any other value for DialogHolder.
 */
package app.adapter;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import dialog.DialogHolder;

/**
 * Restores the window alpha when a popup is dismissed; {@code kind} selects the popup type.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popup;
    public final int kind;

    public PopupDismissListener(PopupWindow popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        int kind = this.kind;
        PopupWindow popup = this.popup;
        // popup must be of the class that its kind names, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                final EpisodeSelectPopup dialog = (EpisodeSelectPopup) popup;
                dialog.setWindowAlpha(1f);
                return;
            }
            default: {
                // Does inline what setWindowAlpha(1f) does for EpisodeSelectPopup, using the
                // holder's context, which must be an Activity.
                final DialogHolder dialogHolder = (DialogHolder) popup;
                Window window = ((Activity) dialogHolder.context).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
                return;
            }
        }
    }
}
