/*
 * On confirm, flags the reader to finish on exit and sets the activity result to RESULT_OK for its
 * caller.
 */
package com.weltatra.ztdh.app.read.ui

import android.app.Activity
import android.content.DialogInterface

import com.weltatra.ztdh.app.read.ReadState

class DialogConfirmResultHandler(
    private val activity: ReadBookActivity
) : ((DialogInterface) -> Unit) {
    override fun invoke(dialog: DialogInterface) {
        ReadState.finishOnExit = true
        activity.setResult(Activity.RESULT_OK)
    }
}
