/*
 * Finds the offset from which the end of the text fills one line of the view width. It estimates a
 * start from the average character width of the first line and measures the tail from there. It
 * hands off to ForwardLineBreakSearch when the tail is too wide, and to BackwardLineBreakSearch
 * otherwise.
 */
package com.alvotix.expandabletextview.widget

import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 计算收起状态的文本截取偏移量
 */
internal suspend fun CollapseOffsetSearch(
    text: CharSequence,
    view: ExpandableTextView,
    viewWidth: Float
): Int {
    val length = text.length
    if (length <= 0) return length

    //每个文字的宽度
    val textWidth: Float
    val start: Int
    val staticLayout = ExpandableTextView.createStaticLayout(view, text)
    val hasLineWidth = staticLayout.getLineWidth(0)
    val aveWidth = hasLineWidth / length
    textWidth = aveWidth
    // At least three characters are kept in the tail; e.g. length 100, viewWidth 300 and average
    // width 12 give start 100 - 25 = 75.
    start = if (textWidth > 0) {
        length - (viewWidth / textWidth).roundToInt().coerceAtLeast(3)
    } else {
        length - 1
    }

    // An average width above 10 or text shorter than 50 uses step 4, otherwise 8.
    val step = if (textWidth > 10 || length < 50) {
        4
    } else {
        8
    }
    // 根据平均字宽估算截取点，再按步长遍历获取截取点
    if (start < length) {
        val subSequence = text.subSequence(start, length)
        val subLayout = ExpandableTextView.createStaticLayout(view, subSequence)
        val subTextLength = subLayout.getLineWidth(0)
        if (subTextLength == viewWidth) {
            return start
        } else {
            if (subTextLength > viewWidth) {
                return withContext(Dispatchers.Default) {
                    ForwardLineBreakSearch(
                        length,
                        start,
                        step,
                        text,
                        view,
                        viewWidth
                    )
                }
            }
        }
    }
    return withContext(Dispatchers.Default) {
        BackwardLineBreakSearch(
            start,
            step,
            text,
            length,
            view,
            viewWidth
        )
    }
}
