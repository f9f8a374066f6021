/*
 * On dialog cancel, clears the pending dialog and marks the activity as showing no dialog.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface

import com.weltatra.ztdh.app.read.ReadState

class DialogCancelHandler(
    private val activity: ReadBookActivity
) : ((DialogInterface) -> Unit) {
    override fun invoke(dialog: DialogInterface) {
        ReadState.pendingDialog = null
        activity.dialogShown = false
    }
}
