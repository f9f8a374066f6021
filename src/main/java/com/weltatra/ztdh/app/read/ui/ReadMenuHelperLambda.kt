/*
 * Factory that builds a new ReadComicHelper for the activity on every invocation.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.ReadComicHelper

class ReadMenuHelperLambda(private val activity: ReadComicActivity) : () -> ReadComicHelper {
    override fun invoke(): ReadComicHelper {
        return ReadComicHelper(activity)
    }

}
