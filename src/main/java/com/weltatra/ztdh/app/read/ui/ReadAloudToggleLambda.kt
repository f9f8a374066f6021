/*
 * Checking the toggle opens read-aloud settings; unchecking calls readAloud with true only when
 * BaseReadAloudService is not running, otherwise with false.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadState

class ReadAloudToggleLambda(private val activity: ReadBookActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            activity.showReadAloudSettings()
        } else {
            ReadState.readAloud(!BaseReadAloudService.isRun())
        }
    }
}
