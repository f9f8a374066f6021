package com.weltatra.ztdh.app.read.ui

import toast.ToastUtils
import apm.util.LoadingDialog

/**
 * 平台列表加载异常处理器
 *
 * 显示错误 Toast 并关闭 Loading 弹窗。
 *
 * The same as NetworkErrorHandler, which ReadBookActivity uses; nothing calls this one.
 *
 * @param activity 阅读页面 Activity，用于显示 Toast
 */
class NetworkErrorHandler2(private val activity: ReadBookActivity) : (Throwable) -> Unit {

    /**
     * 处理网络异常
     *
     * @param it 异常对象
     */
    override fun invoke(it: Throwable) {
        // This also hides the loading dialog, unlike NetworkErrorLogger, so use it where a loading
        // dialog was shown.
        it.printStackTrace()
        ToastUtils.show(activity, "网络异常，请稍后再试")
        // 网络失败时关闭 Loading 弹窗
        LoadingDialog.hide()
    }
}
