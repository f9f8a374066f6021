/*
 * On the negative button, clears the pending dialog and the activity's shown flag, as cancel does.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface

import com.weltatra.ztdh.app.read.ReadState

class DialogNegativeHandler(
    private val activity: ReadBookActivity
) : ((DialogInterface) -> Unit) {
    override fun invoke(dialog: DialogInterface) {
        ReadState.pendingDialog = null
        activity.dialogShown = false
    }
}
