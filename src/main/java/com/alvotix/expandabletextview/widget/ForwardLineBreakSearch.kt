/*
 * Scans forward from start in step-sized blocks, measuring the tail from each block's last index.
 * Once a tail fits within the width, it walks back through that block to the first index whose
 * tail reaches the width, and the view adjusts that index.
 */
package com.alvotix.expandabletextview.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 向前搜索换行点
 */
internal suspend fun ForwardLineBreakSearch(
    length: Int,
    start: Int,
    step: Int,
    text: CharSequence,
    view: ExpandableTextView,
    viewWidth: Float
): Int {
    val index = length - start
    //最后剩余的字符数
    val later = index % step
    val circum = index / step
    for (k in 0 until circum) {
        // E.g. start 10 and step 4 try 13, 17, 21; the count of characters left after whole blocks
        // goes to RemainderLineBreakSearch.
        val endIndex = start + (k + 1) * step - 1
        val subSequence = text.subSequence(endIndex, length)
        val lineWidth = ExpandableTextView.createStaticLayout(view, subSequence).getLineWidth(0)
        if (lineWidth == viewWidth) {
            return ExpandableTextView.adjustBreakIndex(view, text, endIndex)
        } else if (lineWidth < viewWidth) {
            for (j in 1 until step) {
                val index2 = endIndex - j
                val subSequence = text.subSequence(index2, length)
                val width = ExpandableTextView.createStaticLayout(view, subSequence).getLineWidth(0)
                if (width >= viewWidth) {
                    return ExpandableTextView.adjustBreakIndex(view, text, index2)
                }
            }
        }
    }
    return withContext(Dispatchers.Default) {
        RemainderLineBreakSearch(later, length, text, view, viewWidth)
    }
}
