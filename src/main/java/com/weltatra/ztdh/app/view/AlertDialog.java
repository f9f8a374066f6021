/*
 * Wraps an appcompat AlertDialog.Builder. Each setter forwards to it and returns this for
 * chaining. The outside-touch flag is instead held here, because it belongs to the dialog, and
 * create() applies it. The outer class cannot be instantiated and only holds Builder.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's alert dialog: a title, a message and two buttons, built like the platform's, with
 * the outside-touch setting on the builder.
 */
public final class AlertDialog {

    private AlertDialog() {
    }

    public static final class Builder {
        private final androidx.appcompat.app.AlertDialog.Builder builder;
        /**
         * Defaults to true when setCanceledOnTouchOutside is never called.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /**
         * Only stored; it reaches the dialog in create().
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Each call builds a new dialog from the wrapped builder and applies the stored
         * outside-touch flag to it.
         */
        public androidx.appcompat.app.AlertDialog create() {
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
