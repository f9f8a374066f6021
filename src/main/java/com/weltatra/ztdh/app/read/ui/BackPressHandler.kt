/*
 * Back-press callback that handles at most one step per press, checked in order: leaving draw
 * mode, pausing read-aloud, closing a popup, then an optional exit confirmation before finishing
 * the activity.
 */
package com.weltatra.ztdh.app.read.ui

import androidx.activity.OnBackPressedCallback

import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.AloudPauseHelper
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadTimeUtils

class BackPressHandler(
    private val activity: ReadComicActivity
) : ((OnBackPressedCallback) -> Unit) {
    override fun invoke(callback: OnBackPressedCallback) {
        if (activity.isDrawing) {
            activity.exitDrawMode()
            // drawResult is a nullable Boolean: true saves and exits, null asks the user through a
            // dialog, and false only leaves draw mode.
            if (activity.drawResult == true) {
                ReadState.saveAndExit()
            } else if (activity.drawResult == null) {
                AlertUtils.showDialog(activity, R.string.draw, null, DrawResultHandler(activity))
            }
            return
        }
        if (BaseReadAloudService.isRunning()) {
            AloudPauseHelper.pause(activity)
            AlertUtils.showMessage(activity, R.string.read_aloud_pause)
            return
        }
        if (activity.binding().readView.popupState.isShowing) {
            activity.dismissPopup()
            return
        }
        // When the "disableReturnKey" preference is set, the activity finishes only if confirmExit
        // returns true; an unset preference counts as false.
        if (ReadTimeUtils.getBoolean(activity, "disableReturnKey", false) && !activity.confirmExit()) {
            return
        }
        activity.finish()
    }
}
