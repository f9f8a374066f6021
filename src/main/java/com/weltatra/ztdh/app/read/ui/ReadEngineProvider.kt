/*
 * Supplies a new ReadComicHelper bound to the activity on every call.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.ReadComicHelper

class ReadEngineProvider(
    private val activity: ReadBookActivity
) : (() -> ReadComicHelper) {
    override fun invoke(): ReadComicHelper = ReadComicHelper(activity)
}
