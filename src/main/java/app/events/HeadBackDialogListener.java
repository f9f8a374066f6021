/*
 * The loading dialog over an activity: no title bar, the custom_loading_dialog layout on a
 * see-through window, and a touch outside it does not close it.
 */
package app.events;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.weltatra.ztdh.app.R;

/**
 * The loading dialog a {@link DialogTimeoutController} shows over its activity.
 */
public final class HeadBackDialogListener extends Dialog {
    public final DialogTimeoutController owner;

    public HeadBackDialogListener(DialogTimeoutController owner, Activity activity) {
        super(activity);
        this.owner = owner;
        // The title feature is requested before setContentView, because Android only accepts
        // window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_loading_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
