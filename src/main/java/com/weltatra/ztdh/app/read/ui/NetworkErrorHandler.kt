/*
 * On a network failure, prints the stack trace, shows a retry-later toast and hides the loading
 * dialog.
 */
package com.weltatra.ztdh.app.read.ui

import toast.ToastUtils
import apm.util.LoadingDialog

class NetworkErrorHandler(
    private val activity: ReadBookActivity
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtils.show(activity, "网络异常，请稍后再试")
        LoadingDialog.hide()
    }
}
