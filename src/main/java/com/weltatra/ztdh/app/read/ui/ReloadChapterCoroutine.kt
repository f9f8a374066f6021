package com.weltatra.ztdh.app.read.ui

/**
 * 重新加载章节内容协程
 *
 * 跳转到指定位置、刷新页面显示、执行成功回调。
 *
 * 执行流程：
 * 1. 调用 ReadView.jumpToPosition() 跳转到指定位置
 * 2. 如果位置为 0，刷新视图
 * 3. 执行成功回调
 */
suspend fun reloadChapterCoroutine(
    activity: ReadBookActivity,
    relativePosition: Int,
    resetPageOffset: Boolean,
    success: (() -> Unit)?
    ) {
    activity.binding.readView.jumpToPosition(relativePosition, resetPageOffset)
    // 刷新页面内容
    if (relativePosition == 0) {
        activity.refreshPage()
    }
    // 执行成功回调
    success?.invoke()
}
