package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse
import com.library.net.bean.PraiseBack

/**
 * Shows on the novel reader's menu whether the book is collected and liked, and by how many.
 */
class VideoPraiseSuccessHandler(private val activity: ReadBookActivity) : (BaseResponse<PraiseBack>) -> Unit {
    override fun invoke(response: BaseResponse<PraiseBack>) {
        if (helper.ResponseHelper.isSuccess(response) && response.code == 200) {
            val back = response.data
            activity.collected = back.isCollect
            activity.praised = back.isPraise
            activity.binding.readMenu.setCollect(back.isCollect)
            activity.binding.readMenu.setPraise(back.isPraise, back.total)
        }
    }
}
