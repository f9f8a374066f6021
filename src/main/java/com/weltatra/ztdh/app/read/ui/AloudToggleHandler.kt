/*
 * Handles the read-aloud toggle, passing enable to the activity.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadState

class AloudToggleHandler(
    private val activity: ReadComicActivity
) : ((Boolean) -> Unit) {
    override fun invoke(enable: Boolean) {
        if (enable) {
            activity.onAloudEnabled()
        } else {
            // On disable, the stored flag follows the service, true while it is not paused, rather
            // than the switch value.
            ReadState.setAloud(!BaseReadAloudService.isPaused())
        }
    }
}
