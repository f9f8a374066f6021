package com.weltatra.ztdh.app.read

import android.view.View

/**
 * Shows and hides the reader's views.
 */
object ViewUtils {

    @JvmStatic
    fun visible(view: View) = view.visible()

    @JvmStatic
    fun gone(view: View) = view.gone()
}
