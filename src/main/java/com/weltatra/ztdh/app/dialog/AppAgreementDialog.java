package com.weltatra.ztdh.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The app agreement dialog; ViewClickListener kind 6 closes it.
 */
public class AppAgreementDialog extends Dialog {
    public AppAgreementDialog(Context context) {
        super(context);
    }
}
