/*
 * Applies a video introduction response: on success it stores the data on the activity and shows
 * its filing text in the beian view. Failures go to handleError, and the dialog closes either way.
 */
package com.weltatra.ztdh.app.activity.video

import android.text.TextUtils
import com.library.net.bean.BaseResponse
import com.library.net.bean.VideoIntroduceBack
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding
import apm.util.LoadingDialog
import helper.ResponseHelper
import kotlin.jvm.internal.Lambda

/** Handles the video introduction response. */
class VideoIntroduceLoadHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<BaseResponse<VideoIntroduceBack>, Unit> {
    override fun invoke(response: BaseResponse<VideoIntroduceBack>) {
        if (ResponseHelper.isSuccess(response)) {
            activity.introduceBack = response.data
            // Null data or empty filings leaves the beian view's current text unchanged.
            if (!TextUtils.isEmpty(activity.introduceBack?.filings)) {
                val viewBinding = activity.mViewBinding as DramaActivityDetailBinding
                viewBinding.beian.text = activity.introduceBack?.filings
            }
        } else ResponseHelper.handleError(response)
        LoadingDialog.dismiss()
    }
}
