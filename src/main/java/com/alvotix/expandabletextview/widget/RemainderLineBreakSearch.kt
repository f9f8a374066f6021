/*
 * Tries tails of up to remainder characters from the end and returns the adjusted index of the
 * first tail that reaches the view width, or length - 1 otherwise.
 */
package com.alvotix.expandabletextview.widget

/**
 * 搜索剩余部分的换行点
 */
internal fun RemainderLineBreakSearch(
    remainder: Int,
    length: Int,
    text: CharSequence,
    view: ExpandableTextView,
    viewWidth: Float
): Int {
    if (remainder != 0 && remainder >= 0) {
        // k starts at 0, so the first tail measured is empty.
        for (k in 0..remainder) {
            val endIndex = length - k
            val charSequence = text.subSequence(endIndex, length)
            val width = ExpandableTextView.createStaticLayout(view, charSequence).getLineWidth(0)
            if (width >= viewWidth) {
                return ExpandableTextView.adjustBreakIndex(view, text, endIndex)
            }
        }
    }
    return length - 1
}
