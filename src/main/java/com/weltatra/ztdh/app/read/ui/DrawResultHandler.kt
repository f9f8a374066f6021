package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface
import com.weltatra.ztdh.app.read.ReadState

/**
 * The confirm of the dialog shown when the comic reader is left while drawing: keep it and go.
 */
class DrawResultHandler(private val activity: ReadComicActivity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.drawResult = true
        ReadState.saveAndExit()
    }
}
