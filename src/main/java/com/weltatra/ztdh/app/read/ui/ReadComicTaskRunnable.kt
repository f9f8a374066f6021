/*
 * Runnable that dispatches on an action code to one of six comic-reader tasks. They fetch platform
 * info, refresh screen mode, restart content loading, refresh the read menu, apply the free read
 * time or disable reading. Any other code refreshes screen mode and progress.
 */
package com.weltatra.ztdh.app.read.ui

import androidx.lifecycle.lifecycleScope
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ViewUtils
import com.weltatra.ztdh.app.read.ReadTimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ReadComicTaskRunnable(val activity: ReadComicActivity, val action: Int) : Runnable {
    private fun clickPlatform() {
        with(activity) {
            showLoading(1, loadingText)
            // Successes go to PlatformResponseConsumer action 1 and errors to action 2, which
            // toasts without dismissing the loading dialog.
            apiService.platform
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PlatformResponseConsumer(
                            this, 1), PlatformResponseConsumer(
                            this, 2))
        }
    }

    fun praiseRetry() {
        activity.upScreenMode()
    }

    fun resetBatteryAndTime() {
        with(activity) {
            upContent()
            val readMenu = binding.readMenu
            with(readMenu.binding) {
                titleBar.setTitle(ReadState.book?.name)
                val textChapter = ReadState.curTextChapter
                if (textChapter != null) {
                    tvChapterName.text = textChapter.title
                    ViewUtils.visible(tvChapterName)
                    // Chapter URLs are shown only for books that are not local.
                    if (!ReadState.isLocalBook) {
                        tvChapterUrl.text = textChapter.chapter.getAbsoluteURL()
                        ViewUtils.visible(tvChapterUrl)
                    } else {
                        ViewUtils.gone(tvChapterUrl)
                    }
                    readMenu.upProgress()
                    // Previous is disabled at index 0 and next at chapterSize - 1, so with 10
                    // chapters index 9 disables next.
                    tvPre.isEnabled = ReadState.durChapterIndex != 0
                    tvNext.isEnabled = ReadState.durChapterIndex != ReadState.chapterSize - 1
                } else {
                    ViewUtils.gone(tvChapterName)
                    ViewUtils.gone(tvChapterUrl)
                }
            }
        }
    }

    fun upReadTimeRunnable() {
        with(activity) {
            when {
                // A negative freeReadTime keeps reading enabled without scheduling a recheck.
                freeReadTime < 0 -> {
                    setReadEnabled(true)
                }
                // While read time stays below freeReadTime, reading stays on and mUpRunnable is
                // reposted after freeReadTime. For example, 600000 against 120000 leaves 480000,
                // so reading stays on. Removing callbacks first keeps a single pending post, and
                // reaching the limit disables reading.
                freeReadTime - ReadTimeUtils.getReadTime(activity) > 0 -> {
                    setReadEnabled(true)
                    mHandler.removeCallbacks(mUpRunnable)
                    mHandler.postDelayed(mUpRunnable, freeReadTime)
                }
                else ->
                    setReadEnabled(false)
            }
        }
    }

    override fun run() {
        when (action) {
            0 -> clickPlatform()
            1 -> praiseRetry()
            2 -> loadData()
            3 -> resetBatteryAndTime()
            4 -> upReadTimeRunnable()
            5 -> activity.setReadEnabled(false)
            else -> resetDrawables()
        }
    }

    private fun loadData() {
        with(activity) {
            // Cancels any running load before launching comicLoadCoroutine on the IO dispatcher,
            // so reader holds only the newest job.
            reader?.cancel(null)
            reader = lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO, block = { comicLoadCoroutine(activity) })
        }
    }

    private fun resetDrawables() {
        with(activity) {
            upScreenMode()
            binding.readMenu.upProgress()
        }
    }
}
