package com.weltatra.ztdh.app.read.page.entities

import com.weltatra.ztdh.app.data.entities.BookChapter

/**
 * A chapter laid out in pages. content is the text the pages were made of (title first).
 */
class TextChapter(
    val chapter: BookChapter,
    val position: Int,
    val title: String,
    val content: String,
    val pages: List<TextPage>,
    val chaptersSize: Int,
) {
    val pageSize: Int
        get() = pages.size

    val lastIndex: Int
        get() = pages.lastIndex

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    /** The characters of the chapter before the page. */
    fun getReadLength(pageIndex: Int): Int = pages.getOrNull(pageIndex)?.start ?: 0

    fun getPageIndexByCharIndex(charIndex: Int): Int {
        var index = 0
        while (index < lastIndex && pages[index + 1].start <= charIndex) index++
        return index
    }

    fun getPageByReadPos(readPos: Int): TextPage? = getPage(getPageIndexByCharIndex(readPos))

    /** The text from the page's first character to the end of the chapter. */
    fun getContentFrom(pageIndex: Int): String = content.substring(getReadLength(pageIndex).coerceAtMost(content.length))
}
