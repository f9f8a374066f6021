/*
 * Applies a video detail response. On success it stores the detail and its id on the activity,
 * then starts the praise request. Failures go to handleError, and the dialog closes either way.
 */
package com.weltatra.ztdh.app.activity.video

import com.library.net.bean.BaseResponse
import com.library.net.bean.VideoDetailBack
import apm.util.LoadingDialog
import helper.ResponseHelper
import kotlin.jvm.internal.Lambda

/** Handles the video detail response. */
class VideoDetailLoadHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<BaseResponse<VideoDetailBack>, Unit> {
    override fun invoke(response: BaseResponse<VideoDetailBack>) {
        if (ResponseHelper.isSuccess(response)) {
            activity.videoDetail = response.data
            // The !! throws if a successful response carries null data, and in that case getPraise
            // is never reached.
            activity.videoId = response.data!!.id
            activity.getPraise()
        } else ResponseHelper.handleError(response)
        LoadingDialog.dismiss()
    }
}
