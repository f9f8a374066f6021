/*
 * Shows or hides a DialogTimeoutController's dialog on whatever thread runs this task. Kind 0
 * creates a non-cancelable HeadBackDialogListener dialog on first use, shows it, and schedules
 * message 1 on the controller's timeout handler for 10 seconds later. Any other kind dismisses a
 * showing dialog and first removes that pending message.
 */
package app.events;

import android.app.Dialog;

import apm.util.ErrorLogger;

public final class ShowDismissTask implements Runnable {
    public final int kind;
    public final DialogTimeoutController owner;

    public ShowDismissTask(DialogTimeoutController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DialogTimeoutController owner = this.owner;
        switch (kind) {
            case 0:
                if (owner.dialog == null) {
                    owner.dialog = new HeadBackDialogListener(owner, owner.activity);
                    owner.dialog.setCancelable(false);
                }
                try {
                    if (!owner.dialog.isShowing()) {
                        owner.dialog.show();
                        // The timeout is scheduled only when the dialog was hidden, so repeated
                        // show requests don't queue extra timeouts.
                        owner.timeoutHandler.sendEmptyMessageDelayed(1, 10000L);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                return;
            default: {
                Dialog dialog = owner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    try {
                        owner.timeoutHandler.removeMessages(1);
                        owner.dialog.dismiss();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                return;
            }
        }
    }
}
