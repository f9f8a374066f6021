package com.weltatra.ztdh.app.read.ui

/**
 * Opens the novel reader's settings (brightness, text size, background, page mode) from its menu.
 */
class ReadBookOpenSettingCallback(private val activity: ReadBookActivity) {
    fun perform() {
        activity.binding.readMenu.runMenuOut()
        SettingPopup(activity).show()
    }
}
