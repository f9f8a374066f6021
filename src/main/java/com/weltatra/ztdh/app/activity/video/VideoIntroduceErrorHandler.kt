package com.weltatra.ztdh.app.activity.video

import apm.util.LoadingDialog
import toast.ToastUtils
import kotlin.jvm.internal.Lambda

/** Handles a failed video introduction request. */
class VideoIntroduceErrorHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    /**
     * Logs, toasts and closes the loading dialog, as the response handler does.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试")
        LoadingDialog.dismiss()
    }
}
