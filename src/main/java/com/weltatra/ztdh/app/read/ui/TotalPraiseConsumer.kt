package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse
import com.library.net.bean.PraiseBack

/**
 * Shows on the comic reader's menu whether the episode is liked, and by how many.
 */
class TotalPraiseConsumer(private val activity: ReadComicActivity) : (BaseResponse<PraiseBack>) -> Unit {
    override fun invoke(response: BaseResponse<PraiseBack>) {
        if (helper.ResponseHelper.isSuccess(response) && response.code == 200) {
            val back = response.data
            activity.praised = back.isPraise
            activity.binding.readMenu.setPraise(back.isPraise, back.total)
        }
    }
}
