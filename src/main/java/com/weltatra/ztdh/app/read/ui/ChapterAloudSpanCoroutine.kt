/*
 * Moves the read-aloud highlight to a chapter offset while the service runs, then refreshes the
 * shown content.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadState

suspend fun ReadComicActivity.chapterAloudSpanCoroutine(chapterStart: Int) {
    if (BaseReadAloudService.isRunning()) {
        ReadState.currentChapter?.let { chapter ->
            val pageIndex = ReadState.currentPageIndex()
            // Makes the offset page-relative by subtracting getReadLength for the current page:
            // 1200 minus 1000 gives 200.
            val pageStart = chapterStart - chapter.getReadLength(pageIndex)
            chapter.getPage(pageIndex)?.upPageAloudSpan(pageStart)
            AlertUtils.refreshContent(this)
        }
    }
}
