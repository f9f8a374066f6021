/*
 * Applies a collect or uncollect response: on success it toasts, stores the new collected flag and
 * updates the menu, otherwise it passes the error on.
 */
package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse

import toast.ToastUtils
import apm.util.LoadingDialog

class CollectResultHandler(
    private val activity: ReadBookActivity,
    private val action: Int
) : ((BaseResponse<*>?) -> Unit) {
    override fun invoke(response: BaseResponse<*>?) {
        if (helper.ResponseHelper.isSuccess(response)) {
            ToastUtils.show(activity, "操作成功")
            // Only action 1 sets collected; any other action value clears it.
            activity.collected = action == 1
            activity.binding().readMenu.setCollect(activity.collected)
        } else {
            helper.ResponseHelper.handleError(response)
        }
        // The loading dialog is hidden on both paths.
        LoadingDialog.hide()
    }
}
