/*
 * Bottom popup of reading settings: a brightness slider, font size buttons, five background
 * swatches and two page-mode buttons. onCreate fills the views from ReadBookConfig and DebugSwitch
 * and hands each change to a listener class. setScreenBrightness applies a brightness value to the
 * window.
 */
package com.weltatra.ztdh.app.read.ui

import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.weltatra.ztdh.app.activity.video.SeekBarChangeListener
import com.weltatra.ztdh.app.read.DebugSwitch
import com.warkiz.widget.IndicatorSeekBar

class SettingPopup(private val readActivity:ReadBookActivity) : BottomPopupView(readActivity) {

    /**
     * Font size shown in current_size, seeded from ReadBookConfig.textSize in onCreate.
     */
    var fountSize:Int = 0


    override fun getImplLayoutId(): Int {
        return com.weltatra.ztdh.app.R.layout.dialog_read_setting_detaile
    }

    override fun onCreate() {
      findViewById<View>(com.weltatra.ztdh.app.R.id.iv_dialogcountsclose).setOnClickListener {
            dismiss()
        }
       val seekBar = findViewById<IndicatorSeekBar>(com.weltatra.ztdh.app.R.id.read_light)

        val  sizeSub = findViewById<View>(com.weltatra.ztdh.app.R.id.size_sub)
        val  currentSize = findViewById<TextView>(com.weltatra.ztdh.app.R.id.current_size)
        val  sizeAdd = findViewById<View>(com.weltatra.ztdh.app.R.id.size_add)

        val  bg1 = findViewById<View>(com.weltatra.ztdh.app.R.id.bg_1)
        val   bg2 = findViewById<View>(com.weltatra.ztdh.app.R.id.bg_2)
        val   bg3 = findViewById<View>(com.weltatra.ztdh.app.R.id.bg_3)
        val   bg4 = findViewById<View>(com.weltatra.ztdh.app.R.id.bg_4)
        val   bg5 = findViewById<View>(com.weltatra.ztdh.app.R.id.bg_5)

        val  modeLr  = findViewById<TextView>(com.weltatra.ztdh.app.R.id.mode_lr)
        val  modeUd  = findViewById<TextView>(com.weltatra.ztdh.app.R.id.mode_ud)

        fountSize = ReadBookConfig.textSize
        currentSize.text = "$fountSize"


        seekBar.setProgress(DebugSwitch.brightnessProgress())


        seekBar.setOnSeekChangeListener(SeekBarChangeListener(2, this))



        // sizeSub gets 0 and sizeAdd gets 1; both listeners also receive this popup and
        // currentSize.
        sizeSub.setOnClickListener(FontSizeClickListener(this, currentSize, 0))

        sizeAdd.setOnClickListener(FontSizeClickListener(this, currentSize, 1))

        // 绑定背景颜色切换事件
        bg1.setOnClickListener(ReadBackgroundClickListener(readActivity, 0))

        // The five swatches bg1 to bg5 pass indices 0 to 4 in order.
        bg2.setOnClickListener(ReadBackgroundClickListener(readActivity, 1))

        bg3.setOnClickListener(ReadBackgroundClickListener(readActivity, 2))

        bg4.setOnClickListener(ReadBackgroundClickListener(readActivity, 3))

        bg5.setOnClickListener(ReadBackgroundClickListener(readActivity, 4))

        // A pageAnim of 0 marks the left-right button with the import21 shape and the other button
        // with black21; any other value swaps them.
        val pageAnim = ReadBookConfig.pageAnim
        if(pageAnim==0)
        {
            modeLr.setBackgroundResource(com.weltatra.ztdh.app.R.drawable.shape_r999_import21)
            modeUd.setBackgroundResource(com.weltatra.ztdh.app.R.drawable.shape_r999_black21)
        }
        else{
            modeLr.setBackgroundResource(com.weltatra.ztdh.app.R.drawable.shape_r999_black21)
            modeUd.setBackgroundResource(com.weltatra.ztdh.app.R.drawable.shape_r999_import21)

        }

        // Both buttons get both views, with 0 or 1 matching the pageAnim check above.
        modeLr.setOnClickListener(ReadModeClickListener(readActivity, modeLr, modeUd, 0))

        modeUd.setOnClickListener(ReadModeClickListener(readActivity, modeLr, modeUd, 1))

    }


    fun setScreenBrightness(value: Float) {
        activity?.let { activity ->
            val mLayoutParams: WindowManager.LayoutParams = activity.window.attributes
            var mBrightness: Float = value

            // A value of -1 passes through unchanged, which Android reads as no override. Other
            // values are raised to at least 1 and divided by 255: 0 gives 1/255, 128 gives about
            // 0.50, and 255 gives 1.0.
            if (mBrightness != -1f) {
                if (mBrightness < 1) {
                    mBrightness = 1f
                }
                mBrightness /= 255f // 转换为系统亮度范围
            }

            mLayoutParams.screenBrightness = mBrightness // 应用亮度值
            // The change only takes effect once the attributes are set back on the window.
            activity.window.attributes = mLayoutParams // 设置到当前窗口
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

}
