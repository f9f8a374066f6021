/*
 * Splits a chapter's title and body into pages that fit the reader's view. Text is measured one
 * character at a time with two shared paints, whose size and colour come from ReadBookConfig. The
 * view size comes from upViewSize; until that is called, the screen's pixel size is used. upStyle
 * must run after the text settings change and before chapters are laid out again. Each line
 * records its character range within the chapter's content (title, newline, body) so reading
 * positions map back to pages.
 */
package com.weltatra.ztdh.app.read.page.provider

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import app.context.AppContextHolder
import com.weltatra.ztdh.app.data.entities.BookChapter
import com.weltatra.ztdh.app.read.page.entities.TextChapter
import com.weltatra.ztdh.app.read.page.entities.TextLine
import com.weltatra.ztdh.app.read.page.entities.TextPage
import com.weltatra.ztdh.app.read.ui.ReadBookConfig

/**
 * Lays a chapter out in pages of the reader's size, with the text size and colour of ReadBookConfig.
 */
object ChapterProvider {

    /**
     * Two ideographic spaces shown before each body paragraph; they take up width but cover no
     * characters of content.
     */
    private const val INDENT = "　　"

    private val metrics get() = AppContextHolder.appContext().resources.displayMetrics

    var viewWidth = 0
        private set
    var viewHeight = 0
        private set

    /**
     * The paddings are fixed dp values turned into pixels with the display density.
     */
    val paddingLeft get() = (20 * metrics.density).toInt()
    val paddingTop get() = (28 * metrics.density).toInt()

    /** Below the text: room for the line of the chapter name and page number. */
    val paddingBottom get() = (36 * metrics.density).toInt()

    val visibleWidth get() = width() - paddingLeft * 2
    val visibleHeight get() = height() - paddingTop - paddingBottom

    val contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD }

    init {
        upStyle()
    }

    fun upStyle() {
        contentPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ReadBookConfig.textSize.toFloat(), metrics)
        titlePaint.textSize = contentPaint.textSize * 1.2f
        contentPaint.color = ReadBookConfig.durConfig.textColor
        titlePaint.color = ReadBookConfig.durConfig.textColor
    }

    fun upViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    /**
     * A size of zero means the view has not been measured yet.
     */
    private fun width() = if (viewWidth > 0) viewWidth else metrics.widthPixels
    private fun height() = if (viewHeight > 0) viewHeight else metrics.heightPixels

    /** The chapter's pages: the title, then each paragraph of body; a picture line gets a page of its own. */
    fun getTextChapter(chapter: BookChapter, body: String, chaptersSize: Int): TextChapter {
        val content = chapter.title + "\n" + body
        val pages = ArrayList<TextPage>()
        var lines = ArrayList<TextLine>()
        var y = 0f
        fun flush() {
            if (lines.isNotEmpty()) {
                pages.add(TextPage(pages.size, chapter.index, chapter.title, lines))
                lines = ArrayList()
                y = 0f
            }
        }
        // offset is where each paragraph starts in content; the +1 counts the newline that split
        // removed.
        var offset = 0
        for (paragraph in content.split('\n')) {
            val start = offset
            offset += paragraph.length + 1
            val text = paragraph.trim()
            // Blank paragraphs make no lines but still move offset on.
            if (text.isEmpty()) continue
            if (text.startsWith("<img")) {
                // A picture line ends the current page and gets a page of its own, starting at the
                // paragraph's offset.
                flush()
                val src = text.substringAfter("src=\"").substringBefore('"')
                pages.add(TextPage(pages.size, chapter.index, chapter.title, emptyList(), src, start))
                continue
            }
            // Only the first paragraph, the title, starts at 0.
            val isTitle = start == 0
            val paint = if (isTitle) titlePaint else contentPaint
            val lineHeight = paint.textSize * if (isTitle) 1.8f else 1.5f
            val shown = if (isTitle) text else INDENT + text
            val indent = if (isTitle) 0 else INDENT.length
            // lead is where the trimmed text begins in content, past the paragraph's leading
            // whitespace.
            val lead = start + paragraph.indexOf(text[0])
            var i = 0
            while (i < shown.length) {
                var n = 0
                var width = 0f
                // Characters are added while they fit visibleWidth. The first one always goes in,
                // even when wider, so every line takes at least one character and the loop ends.
                while (i + n < shown.length) {
                    val w = paint.measureText(shown, i + n, i + n + 1)
                    if (n > 0 && width + w > visibleWidth) break
                    width += w
                    n++
                }
                // A line that would run past the bottom starts a new page first.
                if (y + lineHeight > visibleHeight) flush()
                // Subtracting indent maps shown positions back to content, and indent characters
                // clamp to lead. Example: lead 10 and a first line of 20 shown characters with
                // indent 2 cover 10..28.
                lines.add(
                    TextLine(shown.substring(i, i + n), lead + (i - indent).coerceAtLeast(0),
                        lead + (i + n - indent).coerceAtLeast(0), isTitle, y, y + paint.textSize, y + lineHeight)
                )
                y += lineHeight
                i += n
            }
            // An extra gap of 0.4 times the text size goes after each paragraph.
            y += paint.textSize * 0.4f
        }
        flush()
        // The page count is known only after the last flush, so it is filled in here.
        pages.forEach {
            it.pageSize = pages.size
            it.chapterSize = chaptersSize
        }
        return TextChapter(chapter, chapter.index, chapter.title, content, pages, chaptersSize)
    }
}
