/*
 * Keeps a running total of reading time for each day in the default shared preferences, and wraps
 * plain int and boolean preference reads and writes. The total's key is made from the current
 * local date, so each new day starts a new total at zero.
 */
package com.weltatra.ztdh.app.read

import android.content.Context
import android.provider.Settings
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reading time and the reader's preferences.
 */
object ReadTimeUtils {

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The key is "readTime" followed by the local date as year, month and day digits, formatted
     * with the US locale so the digits stay ASCII.
     */
    private fun today() = "readTime" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** How long the system waits before it turns the screen off, in ms. */
    @JvmStatic
    fun getScreenOffTime(context: Context): Long =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000).toLong()

    /** Time read today, in ms. */
    @JvmStatic
    fun getReadTime(context: Context): Long = prefs(context).getLong(today(), 0L)

    @JvmStatic
    fun addReadTime(context: Context, millis: Long) {
        // Reads the day's stored total and writes back the sum, for example 60000 stored plus 1500
        // gives 61500; a negative millis lowers the total.
        prefs(context).edit().putLong(today(), getReadTime(context) + millis).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun getPrefInt(context: Context, defValue: Int, key: String): Int = prefs(context).getInt(key, defValue)

    @JvmStatic
    fun putPrefInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }
}
