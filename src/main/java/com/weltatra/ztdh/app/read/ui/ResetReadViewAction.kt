package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.ReadState

/**
 * 重置阅读视图操作处理器
 *
 * 更新 ReadView 的翻页动画并刷新阅读内容。
 *
 * @param activity 漫画阅读页面 Activity，可访问 ViewBinding
 */
class ResetReadViewAction(private val activity: ReadComicActivity) : () -> Unit {

    override fun invoke() {
        reset()
    }

    /**
     * 执行重置：更新翻页动画并刷新内容
     */
    private fun reset() {
        activity.binding.readView.run {
            // The page animation is updated before the refresh so the redraw uses it. The refresh
            // skips the content check.
            upPageAnim(false)
            ReadState.refresh(checkContent = false)
        }
    }
}
