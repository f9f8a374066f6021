package com.weltatra.ztdh.app.read

import android.content.Context

/**
 * Pauses reading aloud, e.g. when the reader is left with the back key.
 */
object AloudPauseHelper {

    fun pause(context: Context) {
        if (BaseReadAloudService.isRunning() && !BaseReadAloudService.isPaused()) {
            BaseReadAloudService.pause(context)
        }
    }
}
