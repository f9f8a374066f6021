package com.weltatra.ztdh.app.read.ui

import android.view.View
import android.widget.TextView

/**
 * The settings' "A-" (kind 0) and "A+" (other kinds): one sp smaller or larger, from 12 to 30, shown
 * and laid out at once.
 */
class FontSizeClickListener(
    private val popup: SettingPopup,
    private val currentSize: TextView,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val size = (popup.fountSize + if (kind == 0) -1 else 1).coerceIn(12, 30)
        if (size == popup.fountSize) return
        popup.fountSize = size
        currentSize.text = "$size"
        ReadBookConfig.textSize = size
        ReadBookConfig.save()
        (popup.activity as? ReadBookActivity)?.binding?.readView?.updateTextStyle()
    }
}
