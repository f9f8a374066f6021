/*
 * Click handler for the reader's background swatches. The index fixed at construction selects a
 * text colour resource and a background colour string, which are written into the current
 * ReadBookConfig profile and then pushed through the read view, the status bar and the activity.
 * Indexes 0 to 3 share one text colour. Any other index, negative included, takes the last branch
 * with its own text colour.
 */
package com.weltatra.ztdh.app.read.ui

import android.graphics.Color
import android.view.View
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.read.AlertUtils
import apm.util.AppLogHelper

/**
 * 背景切换点击监听器
 */
class ReadBackgroundClickListener(
    val activity: ReadBookActivity,
    val backgroundIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (backgroundIndex) {
            0 -> {
                ReadBookConfig.apply {
                    // The profile is changed before any view call. The view is then refreshed in a
                    // fixed order: background, text style, refreshReadView, content, and finally
                    // invalidateViews to redraw.
                    durConfig.setCurTextColor(activity.getColor(R.color.main_read_text))
                    durConfig.setCurBg(0, "#F6F6F6")
                    activity.binding.readView.updateBackground()
                    activity.binding.readView.updateTextStyle()
                    AppLogHelper.refreshReadView(activity.binding.readView, 1)
                    activity.binding.readView.updateContent()
                    activity.binding.readView.invalidateViews()
                    // The status bar and the activity take bgStr as read back from durConfig after
                    // setCurBg, not the literal. Color.parseColor throws IllegalArgumentException
                    // if that string cannot be parsed.
                    AlertUtils.setStatusBarColor(activity, Color.parseColor(durConfig.bgStr), true, false)
                    // updateBackgroundColor gets the parsed int and updateBackgroundStr the raw
                    // string, so the activity holds both forms of the same colour.
                    activity.updateBackgroundColor(Color.parseColor(durConfig.bgStr))
                    activity.updateBackgroundStr(durConfig.bgStr)
                }
            }

            // Same sequence as index 0; only the background string differs.
            1 -> {
                ReadBookConfig.apply {
                    durConfig.setCurTextColor(activity.getColor(R.color.main_read_text))
                    durConfig.setCurBg(0, "#DFDAC7")
                    activity.binding.readView.updateBackground()
                    activity.binding.readView.updateTextStyle()
                    AppLogHelper.refreshReadView(activity.binding.readView, 1)
                    activity.binding.readView.updateContent()
                    activity.binding.readView.invalidateViews()
                    AlertUtils.setStatusBarColor(activity, Color.parseColor(durConfig.bgStr), true, false)
                    activity.updateBackgroundColor(Color.parseColor(durConfig.bgStr))
                    activity.updateBackgroundStr(durConfig.bgStr)
                }
            }

            // Same sequence again, with its own background string written to slot 0.
            2 -> {
                ReadBookConfig.apply {
                    durConfig.setCurTextColor(activity.getColor(R.color.main_read_text))
                    durConfig.setCurBg(0, "#DAE3CE")
                    activity.binding.readView.updateBackground()
                    activity.binding.readView.updateTextStyle()
                    AppLogHelper.refreshReadView(activity.binding.readView, 1)
                    activity.binding.readView.updateContent()
                    activity.binding.readView.invalidateViews()
                    AlertUtils.setStatusBarColor(activity, Color.parseColor(durConfig.bgStr), true, false)
                    activity.updateBackgroundColor(Color.parseColor(durConfig.bgStr))
                    activity.updateBackgroundStr(durConfig.bgStr)
                }
            }

            // Same sequence again; the text colour resource matches indexes 0 to 2.
            3 -> {
                ReadBookConfig.apply {
                    durConfig.setCurTextColor(activity.getColor(R.color.main_read_text))
                    durConfig.setCurBg(0, "#CED7E2")
                    activity.binding.readView.updateBackground()
                    activity.binding.readView.updateTextStyle()
                    AppLogHelper.refreshReadView(activity.binding.readView, 1)
                    activity.binding.readView.updateContent()
                    activity.binding.readView.invalidateViews()
                    AlertUtils.setStatusBarColor(activity, Color.parseColor(durConfig.bgStr), true, false)
                    activity.updateBackgroundColor(Color.parseColor(durConfig.bgStr))
                    activity.updateBackgroundStr(durConfig.bgStr)
                }
            }
            else->{
                // Fallback for every index outside 0..3. It uses main_read_text_black rather than
                // main_read_text, together with its own background string.
                ReadBookConfig.apply {
                    durConfig.setCurTextColor(activity.getColor(R.color.main_read_text_black))
                    durConfig.setCurBg(0, "#0F0F0F")
                    activity.binding.readView.updateBackground()
                    activity.binding.readView.updateTextStyle()
                    AppLogHelper.refreshReadView(activity.binding.readView, 1)
                    activity.binding.readView.updateContent()
                    activity.binding.readView.invalidateViews()
                    AlertUtils.setStatusBarColor(activity, Color.parseColor(durConfig.bgStr), true, false)
                    activity.updateBackgroundColor(Color.parseColor(durConfig.bgStr))
                    activity.updateBackgroundStr(durConfig.bgStr)
                }
            }
        }
    }

}
