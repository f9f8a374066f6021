/*
 * Handles a video detail response by storing the detail on the activity and optionally recomputing
 * the current episode index. It then requests the praise total on an IO thread and delivers the
 * result on the main thread.
 */
package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.activity.video.IndexedConsumer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import apm.util.LoadingDialog

class VideoPraiseResponseHandler(
    private val activity: ReadBookActivity,
    private val refreshEpisodeState: Boolean
) : ((BaseResponse<VideoDetailBack>) -> Unit) {
    override fun invoke(response: BaseResponse<VideoDetailBack>) {
        // The loading dialog is hidden whether or not the response succeeds, and a successful
        // response whose code is not 200 does nothing further.
        if (helper.ResponseHelper.isSuccess(response)) {
            LoadingDialog.hide()
            if (response.getCode() == 200) {
                activity.videoDetailBack = response.getData()
                if (refreshEpisodeState) {
                    // The index falls back to 0 when there is no current episode or its id matches
                    // no entry. With ids [5, 7, 9] and a current id of 7 it becomes 1. The loop
                    // does not break, so if ids repeat, the last match wins.
                    activity.currentEpisodeIndex = 0
                    if (activity.videoDetailBack.currentEpisode != null) {
                        val currentEpisodeId = activity.videoDetailBack.currentEpisode.id
                        for (index in 0 until activity.videoDetailBack.episodeList.size) {
                            if (currentEpisodeId == activity.videoDetailBack.episodeList.get(index).id) {
                                activity.currentEpisodeIndex = index
                            }
                        }
                    }
                }

                // The praise request is keyed by the just-stored detail's episode index, movie id
                // and type id, so it must run after videoDetailBack is assigned.
                val params = HashMap<String, Any>()
                params["episodeIndex"] = activity.videoDetailBack.episodeIndex
                params["movieId"] = activity.videoDetailBack.id
                params["typeId"] = activity.videoDetailBack.typeId
                activity.apiService
                    .totalPraise(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        IndexedConsumer(
                            18,
                            VideoPraiseSuccessHandler(activity)
                        ),
                        IndexedConsumer(
                            19,
                            VideoPraiseErrorLogger
                        )
                    )
            }
        } else {
            LoadingDialog.hide()
        }
    }
}
