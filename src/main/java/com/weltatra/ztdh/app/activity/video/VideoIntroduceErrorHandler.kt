package com.weltatra.ztdh.app.activity.video

import toast.ToastUtils
import kotlin.jvm.internal.Lambda

/** Handles a failed video introduction request. */
class VideoIntroduceErrorHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    /**
     * Logs and toasts only; the loading dialog is not dismissed here.
     */
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试")
    }
}
