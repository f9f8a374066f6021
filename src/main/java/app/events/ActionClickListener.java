/*
 * Handles a dialog button click according to the kind fixed at construction, casting the stored
 * target to the type that kind expects; the clicked button index is ignored. Kind 0 cancels an
 * SslErrorContext's SslErrorHandler, logs an SSLDenied net event, stamps the session time and
 * finishes the activity. Every other kind passes a ColorPickerDialog to that class's static
 * helper.
 */
package app.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import session.SessionTimer;
import apm.util.AppLogHelper;
import webclient.SslErrorContext;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // the user refused to continue after an SSL error
                SslErrorContext context = (SslErrorContext) target;
                ((SslErrorHandler) context.sslHandler).cancel();
                AppLogHelper.recordEvent(((com.alipay.sdk.m.x.d) context.client).g, "net", "SSLDenied", "2");
                // The timestamp is a static field shared across the process, and it is set before
                // finish() tears the activity down.
                SessionTimer.timestamp = SessionTimer.now();
                ((Activity) context.activity).finish();
                return;
            }
            default: {
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                ColorPickerDialog.c(colorPickerDialog, colorPickerDialog.d);
                return;
            }
        }
    }
}
