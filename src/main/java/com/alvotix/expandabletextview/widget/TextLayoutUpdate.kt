/*
 * Measures the text against the collapsed line limit. Text that fits is stored as both original
 * and collapsed, with the indicator hidden. Otherwise the expand state is updated on the main
 * thread and TextLayoutApplier runs on a background dispatcher.
 */
package com.alvotix.expandabletextview.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 更新文本布局
 */
internal suspend fun TextLayoutUpdate(
    scope: CoroutineScope,
    view: ExpandableTextView,
    isExpanded: Boolean,
    text: CharSequence
) {
    ExpandableTextView.setExpandedState(view, isExpanded)
    val staticLayout = ExpandableTextView.createStaticLayout(view, text)
    val lineCount = staticLayout.lineCount
    if (lineCount <= view.maxCollapsedLines) {
        view.originText = text
        view.collapsedText = text
        view.isExpandable = false
        withContext(Dispatchers.Main) {
            HideIndicatorUpdate(
                view
            )
        }
        return
    }
    withContext(Dispatchers.Main) {
        ExpandStateUpdate(
            isExpanded,
            view
        )
    }
    view.originText = text
    // Stops before the applier runs if the calling scope was cancelled during the main-thread
    // update.
    scope.ensureActive()
    withContext(Dispatchers.Default) {
        TextLayoutApplier(staticLayout, text, view)
    }
}
