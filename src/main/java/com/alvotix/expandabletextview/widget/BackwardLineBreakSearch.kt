/*
 * Scans backward from an estimated offset in step-sized blocks, measuring the first-line width of
 * the tail from each candidate index to the end, and returns a break index adjusted by the view;
 * if no block matches, the leftover prefix is searched by RemainderLineBreakSearch.
 */
package com.alvotix.expandabletextview.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 向后搜索换行点
 */
internal suspend fun BackwardLineBreakSearch(
    start: Int,
    step: Int,
    text: CharSequence,
    length: Int,
    view: ExpandableTextView,
    viewWidth: Float
): Int {
    val later = start % step
    var i = start / step
    while (i > 0) {
        // Walks step-sized blocks toward the start, e.g. start 10 and step 4 try 6, then 2.
        val endIndex = (i - 1) * step + later
        val subSequence = text.subSequence(endIndex, length)
        val width = ExpandableTextView.createStaticLayout(view, subSequence).getLineWidth(0)
        // An exact fit returns the block start; when the tail is too wide, the indices inside the
        // block are tried forward until the tail becomes narrower than the width.
        if (width == viewWidth) {
            return ExpandableTextView.adjustBreakIndex(view, text, endIndex)
        } else if (width > viewWidth) {
            for (j in 1 until step) {
                val index = endIndex + j
                val subSequence = text.subSequence(index, length)
                val lineWidth = ExpandableTextView.createStaticLayout(view, subSequence).getLineWidth(0)
                if (lineWidth < viewWidth) {
                    return ExpandableTextView.adjustBreakIndex(view, text, index - 1)
                }
            }
        }
        i--
    }
    return withContext(Dispatchers.Default) {
        RemainderLineBreakSearch(later, length, text, view, viewWidth)
    }
}
