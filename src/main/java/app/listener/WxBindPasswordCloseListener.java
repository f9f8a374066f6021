/*
 * Click handler for a TipDialogView. It dismisses the dialog, then finishes the
 * WxBindPasswordActivity held in the dialog's data field. Both modes do the same thing.
 */
package app.listener;

import android.view.View;

import app.cash.listeners.TipDialogView;
import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

public final class WxBindPasswordCloseListener extends BaseClickListener {
    public final int mode;
    public final TipDialogView host;

    public WxBindPasswordCloseListener(TipDialogView tipDialogView, int i) {
        this.mode = i;
        this.host = tipDialogView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The cast below throws ClassCastException unless host.data holds a
                // WxBindPasswordActivity.
                this.host.dismiss();
                ((WxBindPasswordActivity) this.host.data).finish();
                return;
            default:
                this.host.dismiss();
                ((WxBindPasswordActivity) this.host.data).finish();
                return;
        }
    }
}
