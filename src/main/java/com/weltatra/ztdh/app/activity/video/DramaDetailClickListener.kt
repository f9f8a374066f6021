/*
 * Handles taps on the drama detail screen for DramaDetailActivity, with `action` choosing the
 * button. Branches forward to the "more" label, handle back, request the platform, toggle collect
 * and praise, or by default open the episode picker. The toggles read the current state from the
 * activity and pass the opposite code, and the picker needs introduction data that the activity
 * has already loaded.
 */
package com.weltatra.ztdh.app.activity.video

import android.view.View

import app.adapter.ActionCallback
import app.ui.AppPopupManager
import app.ui.BaseClickListener
import com.library.net.bean.CountBean
import com.library.net.bean.VideoBack
import com.weltatra.ztdh.app.base.AppGlobals
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding

import org.slf4j.Logger

/**
 * Click handler for the drama detail screen; [action] selects which button was clicked.
 */
class DramaDetailClickListener(
    val activity: DramaDetailActivity,
    val action: Int
) : BaseClickListener() {

    override fun onClick(view: View) {
        when (action) {
            // callOnClick runs tvMore's own listener, so this button and the label share one
            // behaviour.
            0 -> {
                (activity.mViewBinding as DramaActivityDetailBinding).tvMore.callOnClick()
            }
            1 -> {
                val logger: Logger = AppPopupManager.logger
                // AppPopupManager gets the back press first, and the activity finishes only when
                // it reports that it did not consume it.
                if (!AppPopupManager.onBackPressed(activity)) {
                    activity.finish()
                }
            }
            2 -> {
                val logger: Logger = AppGlobals.logger
                // The result goes to an ActionCallback built with code 15 for this activity.
                AppHolder.instance.getPlatform(ActionCallback(activity, 15), false)
            }
            3 -> {
                // Passes 0 when the item is already collected and 1 when it is not; the praise
                // branch below follows the same rule with isZan.
                if (activity.isCollect()) {
                    activity.doCollect(0)
                } else {
                    activity.doCollect(1)
                }
            }
            4 -> {
                if (activity.isZan()) {
                    activity.doPraise(0)
                } else {
                    activity.doPraise(1)
                }
            }
            else -> {
                // introduceBack must be loaded before this click; until then the tap does nothing.
                if (activity.introduceBack == null) return
                // Builds the picker's header from the introduction data. Its desc comes from the
                // `introduce` field, and the episode total comes from the video detail rather than
                // from introduceBack.
                val back = VideoBack()
                back.classify = activity.introduceBack!!.classify
                back.name = activity.introduceBack!!.name
                back.desc = activity.introduceBack!!.introduce
                back.cover = activity.introduceBack!!.cover
                back.totalEpisode = activity.getVideoDetail().totalEpisode
                val logger: Logger = AppPopupManager.logger
                val list: List<CountBean> = activity.getList()
                val current = activity.getCurrent()
                val callback = ActionCallback(activity, 1)
                // Shows the episode list with the current episode, and the selection is handled by
                // an ActionCallback with code 1.
                AppPopupManager.showEpisodes(activity, list, current, back, callback)
            }
        }
    }
}
