/*
 * On dialog dismissal, sets the activity's isDialogDismissed flag first and then has ReadState
 * load the content.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface
import com.weltatra.ztdh.app.read.ReadState

class ComicDialogDismissLambda(private val activity: ReadComicActivity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.isDialogDismissed = true
        ReadState.loadContent()
    }
}
