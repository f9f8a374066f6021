package com.weltatra.ztdh.app.read.page.entities

/**
 * A page of a chapter: its lines, or one picture (the path of an .epub image).
 */
class TextPage(
    val index: Int,
    val chapterIndex: Int,
    val title: String,
    val lines: List<TextLine>,
    val image: String? = null,
    /** The first character of the chapter the page shows. */
    val start: Int = lines.firstOrNull()?.start ?: 0,
) {
    var pageSize = 0
    var chapterSize = 0

    val text: String
        get() = lines.joinToString("\n") { it.text }

    /** "page/pages" of the chapter. */
    val readProgress: String
        get() = "${index + 1}/$pageSize"

    /** Marks the line holding the character aloudSpanStart of this page as read aloud. */
    fun upPageAloudSpan(aloudSpanStart: Int) {
        val pos = start + aloudSpanStart
        lines.forEach { it.isReadAloud = pos >= it.start && pos < it.end }
    }

    fun removePageAloudSpan() {
        lines.forEach { it.isReadAloud = false }
    }
}
