/*
 * For codes 0 and 3, removes the read-aloud highlight from the page at the current read position
 * and redraws the view.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.databinding.ActivityComicReadBinding
import com.weltatra.ztdh.app.read.ReadState

import apm.util.AppLogHelper

class ReadAloudPosRefresher(
    private val binding: ActivityComicReadBinding
) : ((Int) -> Unit) {
    override fun invoke(code: Int) {
        // Other codes are ignored, as are a missing chapter and a position with no page.
        if (code == 0 || code == 3) {
            ReadState.currentChapter?.let { chapter ->
                chapter.getPageByReadPos(ReadState.currentPos)?.let { page ->
                    page.removePageAloudSpan()
                    AppLogHelper.refreshReadView(binding.readView, 1)
                }
            }
        }
    }
}
