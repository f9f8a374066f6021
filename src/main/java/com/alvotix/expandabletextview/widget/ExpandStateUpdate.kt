/*
 * Switches the helper to collapsed or expanded, marks the view expandable and shows the indicator.
 */
package com.alvotix.expandabletextview.widget

/**
 * 更新状态
 */
internal fun ExpandStateUpdate(
    isExpanded: Boolean,
    view: ExpandableTextView
) {
    if (!isExpanded) {
        view.viewHelper.onCollapsed()
    } else {
        view.viewHelper.onExpanded()
    }
    view.isExpandable = true
    view.viewHelper.setVisible(true)
}
