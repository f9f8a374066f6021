/*
 * Handles an episode-detail response for the comic activity. On success with code 200 it stores
 * the details on the activity, picks the current episode and updates the title. It then either
 * starts a download (exportType 2) or dismisses the loading dialog, and finally requests the
 * praise totals. Any other outcome only dismisses the loading dialog.
 */
package com.weltatra.ztdh.app.read.ui

import android.os.Environment
import app.adapter.PraiseActionHandler as DownloadCallback
import com.library.net.bean.BaseResponse
import com.library.net.bean.VideoDetailBack
import app.download.FileDownloader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import apm.util.LoadingDialog
import naming.FileNameUtils
import java.io.File
import java.util.HashMap

/**
 * 处理剧集详情的响应
 */
class PraiseResponseConsumer constructor(val activity: ReadComicActivity, val exportType:Int) : Consumer<BaseResponse<*>> {
    /**
     * Fixed at true, so each successful response recomputes episodePosition from currentEpisode.
     */
    val firstLoad = true
    override fun accept(response: BaseResponse<*>) {
        with(activity) {
            if (helper.ResponseHelper.isSuccess(response)) {
                if (response.code == 200) {
                    videoDetailBack = response.data as VideoDetailBack
                    if (firstLoad) {
                        episodePosition = 0
                        if (videoDetailBack.currentEpisode != null) {
                            val episodeId = videoDetailBack.currentEpisode
                                    .id
                            val size = videoDetailBack.episodeList.size
                            // The scan never stops early, so the last episode with a matching id
                            // wins; with no match, or no currentEpisode, the position stays 0.
                            for (i in 0 until size) {
                                if (episodeId == videoDetailBack.episodeList[i].id) {
                                    episodePosition = i
                                }
                            }
                        }
                    }
                    loadTime = System.currentTimeMillis()
                    // episodeList must hold at least one entry, since position 0 is read when
                    // nothing matched.
                    val episodeTitle = videoDetailBack.episodeList[episodePosition]
                            .episode
                    upEpisode(episodeTitle)
                    if (exportType == 2) {
                        val url = videoDetailBack.url
                        // 在主机名之后的第一个 "/" 处拆分出域名和路径
                        val i = FileDownloader.pathStart(url)
                        val domain = url.substring(0, i)
                        val path = url.substring(i)
                        // The file name joins the show name and episode title and is placed in the
                        // app's external Downloads folder with an .epub suffix; DownloadCallback
                        // gets the same name.
                        val name =
                                FileNameUtils.join(videoDetailBack.name, videoDetailBack.episodeList[episodePosition].episode)
                        FileDownloader.download(domain, path, androidx.media3.extractor.mp4.OutlinedHelpers.concat(
                                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath, File.separator, name, ".epub"), DownloadCallback(activity, name, 1))
                    } else {
                        LoadingDialog.dismiss()
                    }
                    val map: MutableMap<String, Any> = HashMap()
                    map["episodeIndex"] = videoDetailBack.episodeIndex
                    map["movieId"] = videoDetailBack.id
                    map["typeId"] = videoDetailBack.typeId
                    // Requests the praise totals on the io scheduler and delivers success or error
                    // on the main thread.
                    apiService.totalPraise(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer(TotalPraiseConsumer(activity)), Consumer(PraiseErrorLambda))
                } else {
                    LoadingDialog.dismiss()
                }
            } else {
                LoadingDialog.dismiss()
            }
        }
    }
}
