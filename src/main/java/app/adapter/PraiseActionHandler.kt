/*
 * Reports the progress of a file download to one of two screens, chosen by flag: 0 means context
 * is a ComicDetailActivity, and any other value means a ReadComicActivity. onSubscribe shows a
 * long "loading" toast, onFinish loads the downloaded file as a Book and hands it to the reader,
 * and onError hides the loading dialog. The flag must match the real context type, since each
 * branch casts context and a mismatch throws ClassCastException.
 */
package app.adapter

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import apm.util.LoadingDialog
import app.download.DownloadCallback
import app.runner.TaskRunnable
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding
import com.weltatra.ztdh.app.read.LocalBookLoader
import com.weltatra.ztdh.app.read.ReadBookViewModel
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import io.reactivex.disposables.Disposable
import java.io.File

open class PraiseActionHandler(
    @JvmField val context: AppCompatActivity,
    val comicName: String,
    val flag: Int
) : DownloadCallback {

    override fun onSubscribe(disposable: Disposable?) {
        when (flag) {
            0 -> {
                disposable.toString()
                // Toast durations are passed as raw ints: 1 is Toast.LENGTH_LONG and 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(
                    ComicDetailActivity.getContextForLoading(context as ComicDetailActivity),
                    "加载中,请稍等...",
                    1
                ).show()
            }
            else -> {
                disposable.toString()
                Toast.makeText(
                    context as ReadComicActivity,
                    "加载中,请稍等...",
                    1
                ).show()
            }
        }
    }

    override fun onFinish(file: File?) {
        when (flag) {
            0 -> {
                // file!! throws NullPointerException when the download finishes without a file.
                file!!.absolutePath
                // The reader opens at the detail's episode, as the episode change does below.
                ReadState.chapterTitle = "第" + ((context as ComicDetailActivity).detailBack.episodeIndex + 1) + "话"
                Toast.makeText(
                    ComicDetailActivity.getContextForFinish(context as ComicDetailActivity),
                    "加载完成",
                    0
                ).show()
                LoadingDialog.hideLoading()
                val book: Book = LocalBookLoader.loadBook(Uri.fromFile(file))
                // Opening the book is posted 200 ms later through a Handler on the current
                // thread's Looper. TaskRunnable receives this handler, the book and 24.
                Handler().postDelayed(TaskRunnable(this, book, 24), 200L)
            }
            else -> {
                file!!.absolutePath
                val activity = context as ReadComicActivity
                // Indices are zero-based but titles count from one, so an episodeIndex of 0 gives
                // 第1话.
                ReadState.chapterTitle = "第" + activity.episodeIndex
                    .inc() + "话"
                Toast.makeText(
                    activity,
                    "加载完成",
                    0
                ).show()
                activity.binding.readMenu.setText(comicName)
                LoadingDialog.hideLoading()
                val uri = Uri.fromFile(file)
                val book: Book = LocalBookLoader.loadBook(uri)
                ReadState.comicActivity = activity
                // The reader is reinitialised in place by writing the book URL, video id and
                // episode title into the activity's own intent, which is then passed to
                // ReadBookViewModel.initData along with the view model.
                activity.intent.putExtra("bookUrl", book.bookUrl)
                activity.intent.putExtra("videoId", activity.videoId)
                activity.intent.putExtra("name", "第" + (activity.episodeIndex + 1) + "话")
                val model: ReadBookViewModel = activity.viewModel
                val intent: Intent = activity.intent
                ReadBookViewModel.initData(model, intent)
            }
        }
    }

    override fun onError(msg: String?) {
        when (flag) {
            0 -> {
                val activity = context as ComicDetailActivity
                // On the detail screen, an error swaps the content for the ErrorCallback page and
                // hides both right-side title views before the loading dialog closes.
                activity.loadingManager.showCallback(com.weltatra.ztdh.app.base.ErrorCallback::class.java)
                (ComicDetailActivity.getBindingForTitle(activity) as AcComicdetailBinding)
                    .titleLayout.rightTitle.visibility = View.GONE
                (ComicDetailActivity.getBindingForIcon(activity) as AcComicdetailBinding)
                    .titleLayout.rightIv.visibility = View.GONE
                LoadingDialog.hideLoading()
            }
            else -> LoadingDialog.hideLoading()
        }
    }
}
