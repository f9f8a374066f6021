package com.weltatra.ztdh.app.read.page

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.page.entities.TextLine
import com.weltatra.ztdh.app.read.page.provider.ChapterProvider
import com.weltatra.ztdh.app.read.ui.ReadBookConfig
import readpage.ReadCallback
import toast.ToastUtils
import kotlin.math.abs

/**
 * The pages of the reader. A tap on the first third turns back, on the last third forward, in the
 * middle opens the menu; a swipe drags the page and turns it (sideways, or up and down in the
 * vertical page mode); a long press selects a line to copy. The pages before and after the one shown
 * lie under it, ready for the drag.
 */
class ReadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ReadCallback {

    /** What the reader screen does for the page view. */
    interface CallBack {
        fun showActionMenu()
    }

    var prevPage = PageView(context)
        private set
    var curPage = PageView(context)
        private set
    var nextPage = PageView(context)
        private set

    /** The page shown. */
    val page: PageView
        get() = curPage

    /** The popup over a selected line. */
    val popupState: PopupWindow

    /** 0 turns pages sideways, 1 up and down. */
    private var pageAnim = 0
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var moved = false
    private var longPressed = false
    private val longPressRunnable = Runnable {
        longPressed = true
        ContentTextView.performLongPress(curPage.contentView)
    }

    init {
        addView(nextPage)
        addView(prevPage)
        addView(curPage)
        val copy = TextView(context).apply {
            text = "复制"
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xCC000000.toInt())
            val pad = ChapterProvider.paddingLeft / 2
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        popupState = PopupWindow(copy, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        popupState.setOnDismissListener { curPage.cancelSelect() }
        copy.setOnClickListener {
            curPage.contentView.selectedLine?.let { line ->
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", line.text.trim()))
                ToastUtils.show(context, "已复制")
            }
            popupState.dismiss()
        }
        updateBackground()
        upPageAnim(false)
        showPages()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ChapterProvider.upViewSize(w, h)
        if (ReadState.book != null) post { ReadState.loadContent() }
    }

    fun showSelectPopup(line: TextLine) {
        val top = ChapterProvider.paddingTop + line.lineBottom.toInt()
        popupState.showAtLocation(this, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, top)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return true
        val offset = if (pageAnim == 1) event.y - downY else event.x - downX
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                longPressed = false
                curPage.contentView.lastTouchY = event.y
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && (abs(event.x - downX) > slop || abs(event.y - downY) > slop)) {
                    moved = true
                    removeCallbacks(longPressRunnable)
                }
                if (moved && !longPressed) drag(offset)
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressRunnable)
                drag(0f)
                when {
                    longPressed -> Unit
                    popupState.isShowing -> popupState.dismiss()
                    moved -> if (abs(offset) > slop * 2) turn(offset < 0)
                    else -> tap(event.x, event.y)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                drag(0f)
            }
        }
        return true
    }

    private fun tap(x: Float, y: Float) {
        val position = if (pageAnim == 1) y / height else x / width
        when {
            position < 1 / 3f -> turn(false)
            position > 2 / 3f -> turn(true)
            else -> (context as? CallBack)?.showActionMenu()
        }
    }

    private fun turn(forward: Boolean) {
        if (forward) ReadState.moveToNextPage() else ReadState.moveToPrevPage()
    }

    /** Moves the page shown by offset, over the page it would turn to. */
    private fun drag(offset: Float) {
        if (pageAnim == 1) curPage.translationY = offset else curPage.translationX = offset
        prevPage.visibility = if (offset > 0) VISIBLE else INVISIBLE
        nextPage.visibility = if (offset < 0) VISIBLE else INVISIBLE
    }

    /**
     * Shows the pages of the reading position; relativePosition 1 (a turn forward) or -1 (back) moves
     * the page views along, so the page under the one shown becomes it. resetPageOffset drops the
     * line selected.
     */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        when (relativePosition) {
            1 -> prevPage = curPage.also { curPage = nextPage; nextPage = prevPage }
            -1 -> nextPage = curPage.also { curPage = prevPage; prevPage = nextPage }
        }
        if (resetPageOffset && popupState.isShowing) popupState.dismiss()
        showPages()
    }

    fun updateContent(relativePosition: Int = 0, resetPageOffset: Boolean = false) =
        upContent(relativePosition, resetPageOffset)

    fun jumpToPosition(relativePosition: Int, resetPageOffset: Boolean) = upContent(relativePosition, resetPageOffset)

    fun refresh() = upContent()

    private fun showPages() {
        curPage.setContent(ReadState.textPage(0))
        prevPage.setContent(ReadState.textPage(-1))
        nextPage.setContent(ReadState.textPage(1))
        curPage.bringToFront()
        curPage.visibility = VISIBLE
        prevPage.visibility = INVISIBLE
        nextPage.visibility = INVISIBLE
    }

    fun resetPages() {
        curPage.reset()
        prevPage.reset()
        nextPage.reset()
        showPages()
    }

    fun clearContent() {
        curPage.reset()
        prevPage.reset()
        nextPage.reset()
    }

    fun updateBackground() {
        setBackgroundColor(ReadBookConfig.durConfig.bgColor())
        listOf(prevPage, curPage, nextPage).forEach { it.upStyle() }
    }

    /** Takes the text size and colour set, and lays the book out again with them. */
    fun updateTextStyle() {
        ChapterProvider.upStyle()
        listOf(prevPage, curPage, nextPage).forEach { it.upStyle() }
        ReadState.refresh(false)
    }

    fun invalidateViews() {
        listOf(prevPage, curPage, nextPage).forEach { it.contentView.invalidate() }
    }

    /** Takes the book's page mode, or the reader's when the book has none. */
    fun upPageAnim(animate: Boolean) {
        pageAnim = ReadState.book?.pageAnim?.takeIf { it >= 0 } ?: ReadBookConfig.pageAnim
        if (animate) drag(0f)
    }
}
