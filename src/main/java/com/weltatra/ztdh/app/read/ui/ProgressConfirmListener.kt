package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface

import com.weltatra.ztdh.app.data.entities.BookProgress
import com.weltatra.ztdh.app.read.ReadState

/**
 * 确认保存阅读进度的监听器
 *
 * 将给定的进度应用到阅读状态。
 *
 * @param progress 目标阅读进度
 */
class ProgressConfirmListener(private val progress: BookProgress) : (DialogInterface) -> Unit {

    /**
     * The dialog is neither used nor dismissed here; only the progress is applied.
     */
    override fun invoke(dialog: DialogInterface) {
        ReadState.saveProgress(progress)
    }
}
