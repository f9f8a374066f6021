/*
 * Computes the expand/collapse layout for new text off the main thread, then applies that text to
 * the view.
 */
package com.alvotix.expandabletextview.widget

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 应用文本更新，进行展开收起的中间处理
 */
suspend fun ApplyTextUpdate(
    scope: CoroutineScope,
    view: ExpandableTextView,
    text: CharSequence,
    isExpanded: Boolean
) {
    val job = scope.async(Dispatchers.Default) {
        TextLayoutUpdate(this, view, isExpanded, text)
    }
    // Waiting here means the text is set only after the layout state has been updated.
    job.await()

    view.textView.setText(text, TextView.BufferType.SPANNABLE)
    view.requestLayout()
}
