/*
 * Error callback for the video detail request: prints the stack trace, shows a network-error
 * toast, and closes the loading dialog.
 */
package com.weltatra.ztdh.app.activity.video

import toast.ToastUtils
import apm.util.LoadingDialog
import kotlin.jvm.internal.Lambda

/** Handles a failed video detail request. */
class VideoDetailErrorHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试")
        LoadingDialog.dismiss()
    }
}
