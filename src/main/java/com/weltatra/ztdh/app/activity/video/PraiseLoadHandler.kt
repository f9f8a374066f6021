/*
 * Applies a praise response to the drama detail screen. On success with code 200 it stores the
 * PraiseBack on the activity and copies its praise and collect flags into isZan and isCollect. It
 * then writes the formatted like, collect and share counts into the layout and sets both icons to
 * match the flags. A failed response goes to ResponseHelper.handleError, and the loading dialog is
 * closed on every path.
 */
package com.weltatra.ztdh.app.activity.video

import com.library.net.bean.BaseResponse
import com.library.net.bean.PraiseBack
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding
import app.ui.VideoHelper
import apm.util.LoadingDialog
import helper.ResponseHelper
import kotlin.jvm.internal.Lambda

/** Handles the praise response. */
class PraiseLoadHandler(private val activity: DramaDetailActivity) :
    Lambda<Unit>(1), Function1<BaseResponse<PraiseBack>, Unit> {
    override fun invoke(response: BaseResponse<PraiseBack>) {
        if (ResponseHelper.isSuccess(response)) {
            // Passing isSuccess alone does not apply the data: a success with any other code
            // leaves the screen unchanged but still closes the dialog.
            if (response.code == 200) {
                activity.praiseBack = response.data
                activity.isZan = activity.praiseBack.isPraise

                // The cast throws a ClassCastException if the activity's binding is of another
                // layout.
                val viewBinding = activity.mViewBinding as DramaActivityDetailBinding
                viewBinding.tvZanCount.text = VideoHelper.formatCount(activity.praiseBack.total)
                viewBinding.tvCollectCount.text =
                    VideoHelper.formatCount(activity.praiseBack.collectNum)
                viewBinding.tvForwardCount.text =
                    VideoHelper.formatCount(activity.praiseBack.shareNum)

                if (activity.isZan) {
                    viewBinding.ivZan.setImageResource(R.drawable.icon_home_zan)
                } else {
                    viewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default)
                }

                activity.isCollect = activity.praiseBack.isCollect
                if (activity.isCollect) {
                    viewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected)
                } else {
                    viewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect)
                }
            }
        } else ResponseHelper.handleError(response)
        LoadingDialog.dismiss()
    }
}
