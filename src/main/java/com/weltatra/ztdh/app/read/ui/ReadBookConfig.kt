package com.weltatra.ztdh.app.read.ui

import android.content.Context
import android.graphics.Color
import app.context.AppContextHolder
import com.weltatra.ztdh.app.read.ReadState

/**
 * The reader's look, kept across visits: text size, page background and text colour, page mode.
 */
object ReadBookConfig {

    private val prefs by lazy { AppContextHolder.appContext().getSharedPreferences("readConfig", Context.MODE_PRIVATE) }

    /** Background and text colour of the pages. */
    class Config {
        var bgStr: String = prefs.getString("bgStr", "#F6F6F6")!!
            private set
        var bgType: Int = prefs.getInt("bgType", 0)
            private set
        var textColor: Int = prefs.getInt("textColor", Color.parseColor("#333333"))
            private set

        /** Whether these settings apply to a book now open. */
        val enabled: Boolean
            get() = ReadState.book != null

        fun setCurTextColor(color: Int) {
            textColor = color
        }

        /** type 0: bg is a colour such as "#F6F6F6". */
        fun setCurBg(type: Int, bg: String) {
            bgType = type
            bgStr = bg
        }

        fun bgColor(): Int = Color.parseColor(bgStr)
    }

    val durConfig = Config()

    /** Text size in sp. */
    var textSize: Int = prefs.getInt("textSize", 18)

    /** 0 turns pages sideways, 1 up and down. */
    var pageAnim: Int = prefs.getInt("pageAnim", 0)

    fun save() {
        prefs.edit().putString("bgStr", durConfig.bgStr).putInt("bgType", durConfig.bgType)
            .putInt("textColor", durConfig.textColor).putInt("textSize", textSize).putInt("pageAnim", pageAnim)
            .apply()
    }
}
