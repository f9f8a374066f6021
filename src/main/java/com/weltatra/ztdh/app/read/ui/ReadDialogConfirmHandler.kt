/*
 * On confirm, marks a dialog as shown, then saves the reading state and exits through ReadState.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface

import com.weltatra.ztdh.app.read.ReadState

class ReadDialogConfirmHandler(
    private val activity: ReadBookActivity
) : ((DialogInterface) -> Unit) {
    override fun invoke(dialog: DialogInterface) {
        activity.dialogShown = true
        ReadState.saveAndExit()
    }
}
