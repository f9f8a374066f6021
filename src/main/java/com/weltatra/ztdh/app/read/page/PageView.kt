/*
 * Stacks a ContentTextView that fills the page under a single-line footer at the bottom, which
 * shows the page's chapter title and progress. New pages arrive through setContent, which gives
 * the TextPage to the content view and rebuilds the footer. upStyle applies the current reading
 * colours again.
 */
package com.weltatra.ztdh.app.read.page

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.weltatra.ztdh.app.read.page.entities.TextPage
import com.weltatra.ztdh.app.read.page.provider.ChapterProvider
import com.weltatra.ztdh.app.read.ui.ReadBookConfig

/**
 * One page of the reader: its content, and below it the chapter name and page number.
 */
class PageView(context: Context) : FrameLayout(context) {

    val contentView = ContentTextView(context)
    private val tvFooter = TextView(context).apply {
        textSize = 12f
        setSingleLine()
        // The side padding matches the text's left padding so the footer lines up with the text;
        // the bottom gap is half of it.
        setPadding(ChapterProvider.paddingLeft, 0, ChapterProvider.paddingLeft, ChapterProvider.paddingLeft / 2)
    }

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tvFooter, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        upStyle()
    }

    val textPage: TextPage?
        get() = contentView.textPage

    fun setContent(page: TextPage?) {
        contentView.textPage = page
        // The footer shows the title, four spaces, then progress such as "3/12"; a null page
        // leaves it empty.
        tvFooter.text = page?.let { "${it.title}    ${it.readProgress}" } ?: ""
    }

    fun upStyle() {
        setBackgroundColor(ReadBookConfig.durConfig.bgColor())
        tvFooter.setTextColor(ReadBookConfig.durConfig.textColor)
        contentView.invalidate()
    }

    fun reset() {
        setContent(null)
    }

    fun cancelSelect() {
        contentView.cancelSelect()
    }
}
