package app.events;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * A loading dialog for an activity that closes itself: shown, it is dismissed by the next message
 * of {@link #timeoutHandler}, at the latest its 10-second timeout.
 */
public final class DialogTimeoutController {
    public final Activity activity;
    public Dialog dialog;
    public final Handler timeoutHandler = new MessageHandler(Looper.getMainLooper(), this, 0);

    public DialogTimeoutController(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        activity.runOnUiThread(new ShowDismissTask(this, 0));
    }

    public void dismiss() {
        activity.runOnUiThread(new ShowDismissTask(this, 1));
    }
}
