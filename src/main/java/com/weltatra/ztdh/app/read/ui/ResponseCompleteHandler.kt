/*
 * Final step for a response that needs no data: passes failures to the shared error handler and
 * hides the loading dialog.
 */
package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse

import apm.util.LoadingDialog

class ResponseCompleteHandler(
    private val activity: ReadBookActivity
) : ((BaseResponse<*>?) -> Unit) {
    override fun invoke(response: BaseResponse<*>?) {
        if (!helper.ResponseHelper.isSuccess(response)) {
            helper.ResponseHelper.handleError(response)
        }
        LoadingDialog.hide()
    }
}
