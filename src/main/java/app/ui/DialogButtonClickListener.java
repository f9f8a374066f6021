/*
 * Handles clicks on the recommend dialog's buttons using an action code fixed when the listener is
 * built. The dialog passes 0 for its go-back view, 1 for watch-more and 2 for close, so only
 * go-back leaves the activity running.
 */
package app.ui;

import android.view.View;

public final class DialogButtonClickListener extends BaseClickListener {

    /**
     * Compared in onClick. Any value other than 0 finishes the activity.
     */
    public final int action;

    public final RecommendShortVideoDialog dialog;

    public DialogButtonClickListener(RecommendShortVideoDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Action 0 calls dialog.dismiss(). Actions 1, 2 and any other value finish the host activity.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        RecommendShortVideoDialog dialog = this.dialog;
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // Finishes the activity stored by the dialog, which can differ from the context
                // the popup was created with.
                dialog.activity.finish();
                return;
            default:
                dialog.activity.finish();
        }
    }
}
