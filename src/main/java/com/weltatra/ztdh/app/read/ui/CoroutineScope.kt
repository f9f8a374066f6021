/*
 * Runnable that performs one reading-screen task, chosen by an integer action fixed at
 * construction, so one class can be posted for several jobs. Codes 0 to 5 refresh content, restart
 * the book-update coroutine, fetch platform data, re-time the screen wake, refresh the menu, and
 * release the screen wake. Any other code refreshes content and the seek bar.
 */
package com.weltatra.ztdh.app.read.ui

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.weltatra.ztdh.app.activity.video.IndexedConsumer
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadTimeUtils
import com.weltatra.ztdh.app.read.gone
import com.weltatra.ztdh.app.read.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CoroutineScope(
    val activity: ReadBookActivity,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.refreshContent()
            }
            1 -> {
                activity.bookUpdateJob?.cancel(null)
                // Launched in lifecycleScope, so the job is tied to the activity's lifecycle. The
                // previous job is passed to cancel(null) first.
                activity.bookUpdateJob = activity.lifecycleScope.launch(
                    kotlinx.coroutines.Dispatchers.IO,
                    block = { bookUpdateCoroutine(activity) }
                )
            }
            2 -> {
                activity.showLoading(activity.loadingView, true)
                // The request runs on the IO scheduler and results are observed on the main
                // thread, so both the success consumer and the error consumer run there.
                activity.getApiService().getPlatform()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        IndexedConsumer(20, PlatformResponseHandler(activity)),
                        IndexedConsumer(21, NetworkErrorLogger(activity))
                    )
            }
            3 -> {
                // 根据超时设置决定是否保持屏幕常亮，并重新计时
                val lastTime = activity.screenTimeOut
                // A negative timeout keeps the screen on with no timer.
                if (lastTime < 0) {
                    activity.keepScreenOn(true)
                } else {
                    // The wake is held and a timer armed only when the reader timeout is longer
                    // than the screen-off time; e.g. timeout 300000 against 60000 gives 240000 >
                    // 0, so screenOffRunnable runs 300000 ms later. Removing the old callback
                    // first leaves one pending timer.
                    if (lastTime - ReadTimeUtils.getScreenOffTime(activity) > 0) {
                        activity.keepScreenOn(true)
                        (activity.handler.value as Handler).removeCallbacks(activity.screenOffRunnable.value as Runnable)
                        (activity.handler.value as Handler).postDelayed(activity.screenOffRunnable.value as Runnable, activity.screenTimeOut)
                    } else {
                        // Otherwise the keep-on flag is cleared and the system's own timeout
                        // applies.
                        activity.keepScreenOn(false)
                    }
                }
            }
            4 -> {
                activity.refreshMenu()
                activity.binding.apply {
                    activity.binding.readMenu.apply {
                        binding.titleBar.title = ReadState.book?.name
                        ReadState.curTextChapter?.let { textChapter->
                            binding.apply {
                                tvChapterName.text = textChapter.title
                                tvChapterName.visible()
                                // Local books never show the chapter URL line.
                                if (!ReadState.isLocalBook) {
                                    tvChapterUrl.text = textChapter.chapter.absoluteURL
                                    tvChapterUrl.visible()
                                } else {
                                    tvChapterUrl.gone()
                                }
                                upSeekBar()
                                // Previous is disabled on the first chapter and Next on the last;
                                // with chapterSize 10, index 9 disables Next.
                                tvPre.isEnabled = ReadState.durChapterIndex != 0
                                tvNext.isEnabled = ReadState.durChapterIndex != ReadState.chapterSize - 1
                            }
                        } ?: binding.apply {
                            // With no current chapter, both chapter lines are hidden.
                            tvChapterName.gone()
                            tvChapterUrl.gone()
                        }
                    }

                }
            }
            5 -> {
                activity.keepScreenOn(false)
            }
            else-> {
                activity.refreshContent()
                activity.binding.readMenu.upSeekBar()
            }
        }
    }

}
