/*
 * Stand-in for AndroidPicker's ModalDialog (com.github.gzuliyujiang, not served by any registry
 * here): the app's code only names the type, so it is a plain dialog.
 */
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;

public class ModalDialog extends Dialog {
    public ModalDialog(Context context) {
        super(context);
    }
}
