/*
 * Wraps one AlertDialog.Builder behind AlertDialogScope so a block can fill in a dialog. Each
 * setter forwards to that builder, and show() builds and displays the dialog from what was set.
 * The button overloads that take their own text are not part of the scope.
 */
package com.weltatra.ztdh.app.read

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds one of the reader's dialogs: a title, a message or items or a view, and the buttons.
 */
class AlertDialogBuilder(context: Context) : AlertDialogScope {

    private val builder = AlertDialog.Builder(context)

    override fun setTitle(title: CharSequence?) {
        builder.setTitle(title)
    }

    override fun setMessage(message: CharSequence?) {
        builder.setMessage(message)
    }

    override fun items(items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
        // Items become an array for the builder; which is the tapped row's index.
        builder.setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
    }

    fun setCustomView(view: View) {
        builder.setView(view)
    }

    override fun onPositive(listener: (DialogInterface) -> Unit) {
        // The overloads without text use the platform's stock OK and Cancel labels; the button
        // index is dropped.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> listener(dialog) }
    }

    fun onPositive(text: CharSequence, listener: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> listener(dialog) }
    }

    override fun onNegative(listener: (DialogInterface) -> Unit) {
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> listener(dialog) }
    }

    fun onNegative(text: CharSequence, listener: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> listener(dialog) }
    }

    override fun onCancelled(listener: (DialogInterface) -> Unit) {
        // This listener runs when the dialog is cancelled, not when the negative button is tapped.
        builder.setOnCancelListener { listener(it) }
    }

    /**
     * Each call creates and shows a new dialog from the current settings.
     */
    fun show(): AlertDialog = builder.show()
}
