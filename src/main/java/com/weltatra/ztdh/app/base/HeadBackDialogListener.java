package com.weltatra.ztdh.app.base;

import android.view.View;

import apm.util.LoadingDialog;

/**
 * Back arrow of a screen that may be showing the loading dialog: closes the dialog, then the
 * screen.
 */
public final class HeadBackDialogListener implements View.OnClickListener {
    public final BaseActivity activity;

    public HeadBackDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoadingDialog.dismiss();
        activity.finish();
    }
}
