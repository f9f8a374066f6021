package com.weltatra.ztdh.app.read

import android.app.Activity

/**
 * Lays the open book out again and shows it, on the screen's thread.
 */
object ContentLoader {

    fun load(activity: Activity) {
        activity.runOnUiThread {
            ReadState.book?.let { ReadState.openBook(it) }
        }
    }
}
