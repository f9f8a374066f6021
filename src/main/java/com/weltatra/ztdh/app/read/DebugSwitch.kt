package com.weltatra.ztdh.app.read

import android.content.Context
import android.provider.Settings
import app.context.AppContextHolder

/**
 * The reader's switches kept in the preferences: the screen brightness it sets and debug logging.
 */
object DebugSwitch {

    private val prefs by lazy { AppContextHolder.appContext().getSharedPreferences("readConfig", Context.MODE_PRIVATE) }

    /** The brightness (0..255) the reader set, -1 while it follows the system. */
    @JvmStatic
    fun customBrightness(): Int = prefs.getInt("brightness", -1)

    /** The brightness shown on the sliders: the reader's, else the system's. */
    @JvmStatic
    fun brightness(): Int = customBrightness().takeIf { it >= 0 } ?: Settings.System.getInt(
        AppContextHolder.appContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128
    )

    @JvmStatic
    fun brightnessProgress(): Float = brightness().toFloat()

    @JvmStatic
    fun setBrightness(value: Int) {
        prefs.edit().putInt("brightness", value).apply()
    }

    /** Whether debug messages go to the log. */
    @JvmStatic
    fun isEnabled(): Boolean = prefs.getBoolean("recordLog", false)
}
