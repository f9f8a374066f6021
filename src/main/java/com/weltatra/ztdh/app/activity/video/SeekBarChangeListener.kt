package com.weltatra.ztdh.app.activity.video

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.weltatra.ztdh.app.read.DebugSwitch
import com.weltatra.ztdh.app.read.ui.SettingPopup

/**
 * A slider of kind's screen; kind 2 is the reader settings' brightness (0..255), set on the window
 * and kept while the user moves it.
 */
class SeekBarChangeListener(val kind: Int, private val target: Any) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams) {
        if (!seekParams.fromUser) return
        (target as SettingPopup).setScreenBrightness(seekParams.progress.toFloat())
        DebugSwitch.setBrightness(seekParams.progress)
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) = Unit
}
