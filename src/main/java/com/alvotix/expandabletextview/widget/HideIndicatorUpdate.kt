/*
 * Hides the expand/collapse indicator through the view's helper.
 */
package com.alvotix.expandabletextview.widget

/**
 * 隐藏展开收起指示view
 */
internal fun HideIndicatorUpdate(view: ExpandableTextView) {
    view.viewHelper.setVisible(false)
}
