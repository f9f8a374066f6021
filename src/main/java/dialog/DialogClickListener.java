package dialog;

import android.view.View;

import com.weltatra.ztdh.app.activity.video.ShareTaskDialog;

import app.handler.ShareClickListener;

/**
 * The buttons of the ranking page's share poster (the dialog's second mode): the same as
 * app.handler.ShareClickListener, which it hands each tap to.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ShareClickListener listener;

    public DialogClickListener(ShareTaskDialog dialog, int index) {
        this.listener = new ShareClickListener(dialog, index);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
