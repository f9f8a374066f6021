/*
 * Handles a tap on one episode in the episode chooser by closing the chooser's dialog and, if that
 * dialog holds a callback, moving its reading activity to the tapped episode. The activity's
 * episode index and id are set before the loading spinner shows and the episode data is requested,
 * so the request uses the new episode.
 */
package app.adapter

import android.view.View
import app.ui.BaseClickListener
import apm.util.LoadingDialog
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.read.ui.ReadComicListener

class EpisodeClickListener(
    val episodeSelector: EpisodeTabAdapter,
    val episode: VideoDetailBack.EpisodeListDTO
) : BaseClickListener() {

    override fun onClick(v: View) {
        val dialog = episodeSelector.dialog

        dialog.setWindowAlpha(1.0f)
        dialog.dismiss()
        val callback = dialog.callback

        callback?.let { feedbackCallback ->
            val index = episodeSelector.getEpisodeIndex(episode)
            // This cast throws ClassCastException if the dialog's callback is any other type.
            val readComicListener = feedbackCallback as ReadComicListener
            readComicListener.let {
                val readComicActivity = it.activity
                readComicActivity.episodeIndex = index
                val episodeList = readComicActivity.videoDetailBack.episodeList
                // The index comes from the selector, so it must be valid for the activity's
                // episodeList, or the lookup throws IndexOutOfBoundsException.
                readComicActivity.episodeId = episodeList[index].id
                val episodeName = episodeList[index].episode
                // 切换新的话,加载
                LoadingDialog.showLoading(
                    readComicActivity, true
                )
                readComicActivity.loadEpisodeData(2, readComicActivity.videoId)
                if (readComicActivity.refreshEnabled && readComicActivity.episodeIndex != 0) {
                    readComicActivity.refreshEpisodeList()
                }
            }
        }
    }
}
