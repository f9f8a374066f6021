package com.alvotix.expandabletextview.widget

import android.content.Context
import android.graphics.Color
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * A description text that, when longer than maxCollapsedLines lines, shows only those lines and
 * an indicator ("展开" / "收起") that expands or collapses it. The text is laid out off the main
 * thread once the view has its width.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    val textView: TextView = TextView(context)

    @JvmField
    val viewHelper: IndicatorHelper

    @JvmField
    var maxCollapsedLines = 2

    /** The whole text last set. */
    @JvmField
    var originText: CharSequence = ""

    /** The text shown while collapsed. */
    @JvmField
    var collapsedText: CharSequence = ""

    /** True while the text is longer than the collapsed lines. */
    @JvmField
    var isExpandable = false

    /** True while the whole text is shown. */
    @JvmField
    var isExpanded = false

    private val scope: CoroutineScope = MainScope()
    private var layoutJob: Job? = null

    init {
        orientation = VERTICAL
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val indicator = TextView(context)
        indicator.setTextColor(Color.WHITE)
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        indicator.visibility = View.GONE
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        viewHelper = IndicatorHelper(indicator)
        indicator.setOnClickListener {
            isExpanded = !isExpanded
            show(originText)
        }
        setExpandedState(this, false)
    }

    /** Sets the text; it starts collapsed. */
    fun e(text: String) {
        isExpanded = false
        show(text)
    }

    private fun show(text: CharSequence) {
        originText = text
        textView.text = text
        layoutJob?.cancel()
        layoutJob = scope.launch { awaitTransition(this, this@ExpandableTextView, 0f) }
    }

    /** The "展开" / "收起" indicator under the text. */
    class IndicatorHelper(private val indicator: TextView) {
        fun onCollapsed() {
            indicator.text = "展开"
        }

        fun onExpanded() {
            indicator.text = "收起"
        }

        fun setVisible(visible: Boolean) {
            indicator.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Waits delayMillis and until the view has been laid out, then lays its text out in the
         * expand state it holds.
         */
        @JvmStatic
        suspend fun awaitTransition(scope: CoroutineScope?, view: ExpandableTextView, delayMillis: Float) {
            if (delayMillis > 0) {
                delay(delayMillis.toLong())
            }
            if (view.textView.width == 0) {
                suspendCancellableCoroutine<Unit> { cont -> view.post { cont.resume(Unit) } }
            }
            ApplyTextUpdate(scope ?: view.scope, view, view.originText, view.isExpanded)
        }

        /** The text laid out in one paragraph at the width the text view has. */
        @JvmStatic
        fun createStaticLayout(view: ExpandableTextView, text: CharSequence): StaticLayout {
            val width = (view.textView.width - view.textView.paddingLeft - view.textView.paddingRight).coerceAtLeast(1)
            return StaticLayout.Builder.obtain(text, 0, text.length, view.textView.paint, width).build()
        }

        /** Keeps a break index off the middle of a surrogate pair. */
        @JvmStatic
        fun adjustBreakIndex(view: ExpandableTextView, text: CharSequence, index: Int): Int {
            return if (index > 0 && index < text.length && Character.isLowSurrogate(text[index])) index - 1 else index
        }

        /** Shows all lines when expanded, else at most maxCollapsedLines. */
        @JvmStatic
        fun setExpandedState(view: ExpandableTextView, expanded: Boolean) {
            view.isExpanded = expanded
            view.post {
                view.textView.maxLines = if (expanded) Int.MAX_VALUE else view.maxCollapsedLines
                view.textView.ellipsize = if (expanded) null else android.text.TextUtils.TruncateAt.END
            }
        }
    }
}

/**
 * Works out the collapsed text of a text longer than the collapsed lines: the text up to the end
 * of the last collapsed line (the view shows it with an ellipsis).
 */
internal suspend fun TextLayoutApplier(layout: StaticLayout, text: CharSequence, view: ExpandableTextView) {
    val end = layout.getLineEnd((view.maxCollapsedLines - 1).coerceAtMost(layout.lineCount - 1))
    val collapsed = text.subSequence(0, end)
    withContext(Dispatchers.Main) {
        view.collapsedText = collapsed
    }
}
