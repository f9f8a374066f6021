/*
 * Draws one reader page from its TextPage: either a single picture scaled into the view, or each
 * laid-out line placed using ChapterProvider's padding. The selected line gets a tinted bar behind
 * it, and the line being read aloud gets the accent colour. A long press runs from lastTouchY,
 * which the parent sets on touch down, through selectLineAt, to the ReadView's copy popup. Setting
 * a new page clears the selection and redraws.
 */
package com.weltatra.ztdh.app.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.page.entities.TextLine
import com.weltatra.ztdh.app.read.page.entities.TextPage
import com.weltatra.ztdh.app.read.page.provider.ChapterProvider
import com.weltatra.ztdh.app.read.page.provider.ReadPageProvider
import com.weltatra.ztdh.app.read.ui.ReadBookConfig

/**
 * Draws a page: its lines (the one read aloud in the accent colour, the selected one marked), or
 * its picture.
 */
class ContentTextView(context: Context) : View(context) {

    companion object {
        /** A long press on the page: selects the line under the finger and offers to copy it. */
        @JvmStatic
        fun performLongPress(view: View?) {
            val textView = view as? ContentTextView ?: return
            // The popup belongs to the grandparent: this view sits in a PageView, which sits in
            // the ReadView.
            val line = textView.selectLineAt(textView.lastTouchY) ?: return
            (textView.parent?.parent as? ReadView)?.showSelectPopup(line)
        }
    }

    var textPage: TextPage? = null
        set(value) {
            field = value
            // A line selected on the previous page must not stay selected on the new one.
            selectedLine = null
            invalidate()
        }

    var selectedLine: TextLine? = null
        private set

    /** Where the page was last touched, in this view. */
    var lastTouchY = 0f

    private val selectPaint = Paint().apply { color = 0x4D3F7FFF }
    private val aloudColor = 0xFFE5533B.toInt()

    fun selectLineAt(y: Float): TextLine? {
        val top = ChapterProvider.paddingTop
        // Line bounds are measured from the top of the text area, so the top padding is added
        // before comparing. A y in a gap between lines or below the last line leaves nothing
        // selected and clears any old selection.
        selectedLine = textPage?.lines?.firstOrNull { y >= top + it.lineTop && y < top + it.lineBottom }
        invalidate()
        return selectedLine
    }

    fun cancelSelect() {
        if (selectedLine != null) {
            selectedLine = null
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = textPage ?: return
        // A picture page draws only the picture, never its lines.
        page.image?.let { path ->
            drawImage(canvas, path)
            return
        }
        val left = ChapterProvider.paddingLeft.toFloat()
        val top = ChapterProvider.paddingTop.toFloat()
        for (line in page.lines) {
            if (line === selectedLine) {
                canvas.drawRect(left, top + line.lineTop, width - left, top + line.lineBottom, selectPaint)
            }
            val paint = if (line.isTitle) ChapterProvider.titlePaint else ChapterProvider.contentPaint
            // Both paints are shared, so each line has to set the colour again before it is drawn.
            paint.color = if (line.isReadAloud) aloudColor else ReadBookConfig.durConfig.textColor
            canvas.drawText(line.text, left, top + line.lineBase, paint)
        }
    }

    /** "FULL" fills the page with the picture; otherwise it fits the page's width, in the middle. */
    private fun drawImage(canvas: Canvas, path: String) {
        val book = ReadState.book ?: return
        val bitmap = ReadPageProvider.getImage(book, path) ?: return
        val rect = if (book.imageStyle == "FULL") {
            RectF(0f, 0f, width.toFloat(), height.toFloat())
        } else {
            val w = width.toFloat()
            // Example: a 1080×1920 view and an 800×600 bitmap give h = 810 and a width of 1080,
            // with the top at 555. A tall bitmap is capped at the view's height and narrowed to
            // keep its ratio.
            val h = (w * bitmap.height / bitmap.width).coerceAtMost(height.toFloat())
            val scaledWidth = h * bitmap.width / bitmap.height
            RectF((w - scaledWidth) / 2, (height - h) / 2, (w + scaledWidth) / 2, (height + h) / 2)
        }
        canvas.drawBitmap(bitmap, null, rect, null)
    }
}
