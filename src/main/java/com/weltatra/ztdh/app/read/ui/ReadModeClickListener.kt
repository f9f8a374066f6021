package com.weltatra.ztdh.app.read.ui

import android.view.View
import android.widget.TextView
import com.weltatra.ztdh.app.R

/**
 * The settings' page modes: 0 turns pages sideways, 1 up and down; the chosen button is marked.
 */
class ReadModeClickListener(
    private val activity: ReadBookActivity,
    private val modeLr: TextView,
    private val modeUd: TextView,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        modeLr.setBackgroundResource(if (mode == 0) R.drawable.shape_r999_import21 else R.drawable.shape_r999_black21)
        modeUd.setBackgroundResource(if (mode == 0) R.drawable.shape_r999_black21 else R.drawable.shape_r999_import21)
        ReadBookConfig.pageAnim = mode
        ReadBookConfig.save()
        activity.binding.readView.upPageAnim(true)
    }
}
