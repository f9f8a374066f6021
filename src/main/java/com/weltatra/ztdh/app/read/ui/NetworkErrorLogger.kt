package com.weltatra.ztdh.app.read.ui

import toast.ToastUtils

/**
 * 网络错误日志记录器
 *
 * 在控制台打印异常堆栈，
 * 并通过 ToastUtils 向用户展示"网络异常，请稍后再试"提示。
 *
 * @param activity 阅读页面 Activity，用于显示 Toast
 */
class NetworkErrorLogger(private val activity: ReadBookActivity) : (Throwable) -> Unit {

    /**
     * 处理网络异常
     *
     * @param it 异常对象
     */
    override fun invoke(it: Throwable) {
        // The loading dialog is not hidden here; NetworkErrorHandler does that.
        it.printStackTrace()
        ToastUtils.show(activity, "网络异常，请稍后再试")
    }
}
