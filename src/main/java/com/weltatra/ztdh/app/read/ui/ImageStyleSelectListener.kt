/*
 * Dialog item callback that stores imgStyles[which] as the current book's image style, then
 * refreshes ReadState without a content check.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface

import com.weltatra.ztdh.app.read.ReadState

/**
 * 图片样式选择监听器
 *
 * 设置选中的图片渲染样式到当前书籍并刷新页面。
 *
 * @param imgStyles 图片样式选项列表
 */
class ImageStyleSelectListener(private val imgStyles: ArrayList<String>) : (DialogInterface, Int) -> Unit {

    /**
     * The refresh runs even when no book is open.
     */
    override fun invoke(dialog: DialogInterface, which: Int) {
        ReadState.book?.let { book ->
            // 设置选中的图片样式到书籍
            book.setImageStyle(imgStyles[which])
        }
        // 刷新页面内容
        ReadState.refresh(checkContent = false)
    }
}
