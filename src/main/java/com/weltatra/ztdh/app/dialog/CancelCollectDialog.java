package com.weltatra.ztdh.app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.events.ViewClickListener;

/**
 * Asks the user to confirm cancelling the collect of a title (see {@link CollectDialog}).
 */
public class CancelCollectDialog extends CollectDialog {

    public CancelCollectDialog() {
    }

    public CancelCollectDialog(FragmentActivity activity, Callback callback) {
        super(activity, callback);
    }

    @Override
    public String message() {
        return "确定取消收藏吗？";
    }

    /**
     * ViewClickListener 7 dismisses this dialog.
     */
    @Override
    public View.OnClickListener cancelListener() {
        return new ViewClickListener(this, 7);
    }
}
