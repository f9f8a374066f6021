package com.weltatra.ztdh.app.activity.video

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.util2.RequestEvent
import app.context.AppContextHolder
import util.ViewUtils
import app.observer.ObserverRegistration
import app.read.notify.ReadAloudHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.data.entities.BookSource
import com.weltatra.ztdh.app.data.entities.RssSource
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding
import com.weltatra.ztdh.app.databinding.ViewReadBookmenuBinding
import com.weltatra.ztdh.app.databinding.ViewReadMenuBinding
import com.weltatra.ztdh.app.fragment.HomeFragment
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment
import com.weltatra.ztdh.app.fragment.RankContentFragment
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.CodeView
import com.weltatra.ztdh.app.read.ConflateLiveData
import com.weltatra.ztdh.app.read.ContentEditDialog
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.PhotoView
import com.weltatra.ztdh.app.read.ReadBookMenu
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.ReadViewController
import com.weltatra.ztdh.app.read.SearchContentActivity
import com.weltatra.ztdh.app.read.ReadPageUpdater
import com.weltatra.ztdh.app.read.VerticalSeekBar
import com.weltatra.ztdh.app.read.ReadTimerTask
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.ViewUtils
import com.weltatra.ztdh.app.read.MainLooperHolder
import com.weltatra.ztdh.app.read.DomainWhitelist
import com.weltatra.ztdh.app.read.DebugSwitch
import com.weltatra.ztdh.app.read.ReadTimeUtils
import com.weltatra.ztdh.app.read.config.AutoReadDialog
import com.weltatra.ztdh.app.read.config.ReadAloudDialog
import com.weltatra.ztdh.app.read.page.ContentTextView
import com.weltatra.ztdh.app.read.page.delegate.PageDelegateBase
import com.weltatra.ztdh.app.read.page.delegate.PageDelegateImpl
import com.weltatra.ztdh.app.read.page.entities.TextChapter
import com.weltatra.ztdh.app.video.YJStandardVideoController

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import kotlin.Lazy
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several posted UI tasks, selected by [action], on [target].
 */
class ActionRunnable(
    val target: Any,
    val action: Int
) : Runnable {

    /**
     * Each action expects its own target type, so a mismatched pair throws ClassCastException. Any
     * action outside 0..28 treats the target as an ObserverRegistration.
     */
    override fun run() {
        when (action) {
            0 -> {
                val activity = target as LocalShortVideoActivity
                activity.playEpisode(activity.videoDetail.episodeIndex)
            }
            1 -> LocalVipShortVideoActivity.onPaySucceeded(target as LocalVipShortVideoActivity)
            2 -> VideoDetailActivity.playCurrentUrl(target as VideoDetailActivity)
            3 -> {
                val activity: Activity = target as BaseActivity<*>
                val flag = BaseActivity.DEFAULT_FLAG
                activity.finish()
            }
            4 -> {
                val fragment = target as HomeFragment
                val index = HomeFragment.DEFAULT_INDEX
                val binding: ViewBinding? = fragment.binding
                if (binding != null) {
                    val playGroup: View? = (binding as FragmentNewHomeBinding).playGroup
                    // Hides only when the group is visible (0) and a hide animation exists, so a
                    // repeated post does not replay the animation on a hidden group.
                    if (playGroup != null && fragment.hideAnim != null && playGroup.visibility == 0) {
                        (fragment.binding as FragmentNewHomeBinding).playGroup.visibility = 4
                        (fragment.binding as FragmentNewHomeBinding).playGroup.startAnimation(fragment.hideAnim)
                    }
                }
            }
            5 -> {
                val fragment = target as LocalShortVideoFragment
                val mode = LocalShortVideoFragment.defaultMode
                fragment.playVideoAt(((fragment.binding as FragemntLocalShortVideoBinding).viewPager2).currentItem)
            }
            6 -> (target as RankContentFragment).loadService.showSuccess()
            7 -> (target as HomeRecommendFragment).loadService.showSuccess()
            8 -> {
                val fragment = target as JCCommonFragment
                val row = JCCommonFragment.DEFAULT_ROW
                val layoutParams = (fragment.binding as FmHomeotherBinding)
                    .recyvlerview.layoutParams as ViewGroup.MarginLayoutParams
                // 6dp becomes pixels for this screen's density, e.g. 18px at density 3.0.
                layoutParams.topMargin = ViewUtils.dp2px(fragment.context, 6.0f)
                (fragment.binding as FmHomeotherBinding).recyvlerview.layoutParams = layoutParams
            }
            // The cache totals are rebuilt from the files on disk. An I/O failure leaves the
            // previous totals in place.
            9 -> {
                val requestEvent = target as RequestEvent
                try {
                    // listFiles() returns null when the path is not a readable directory. The
                    // counters are then left unchanged.
                    val files = (requestEvent.cacheDir as File).listFiles()
                    if (files != null) {
                        var count = 0
                        var length = 0
                        for (listFile in files) {
                            length += listFile.length().toInt()
                            count++
                            (requestEvent.lastUsageDates as MutableMap<File, Long>)[listFile] = listFile.lastModified()
                        }
                        (requestEvent.currentSize as AtomicLong).set(length.toLong())
                        (requestEvent.fileCount as AtomicInteger).set(count)
                    }
                } catch (exception: Exception) {
                }
            }
            10 -> {
                val view = target as CodeView
                val pattern: Pattern = CodeView.DEFAULT_PATTERN
                val text: Editable = view.text
                // Suspend change handling while the text is re-highlighted
                view.textChangeEnabled = false
                view.highlight(text)
                view.textChangeEnabled = true
            }
            11 -> ConflateLiveData.dispatchValue(target as ConflateLiveData)
            12 -> {
                val updater = target as ReadPageUpdater
                updater.constraintSet.applyTo(updater.constraintLayout)
            }
            13 -> {
                val dialog = target as ContentEditDialog
                val contentView = dialog.binding.contentView
                val layout: Layout = contentView.layout
                // Scrolls so the line holding the character at ReadState.chapterPosition sits at
                // the top of the view.
                val lineForOffset = layout.getLineForOffset(ReadState.chapterPosition)
                contentView.scrollTo(0, contentView.layout.getLineTop(lineForOffset))
            }
            // Debounce timer tick. It either fires the pending call or re-arms itself for the time
            // that is still left.
            14 -> {
                val task = target as ReadTimerTask
                val lazyInstance: Lazy<*> = ReadTimerTask.lazyInstance
                val uptimeMillis = SystemClock.uptimeMillis()
                if (task.shouldInvoke(uptimeMillis)) {
                    // The pending flag is cleared before the action runs, so a call made from
                    // inside the action can schedule a new tick.
                    task.isPending = false
                    // With trailing off, the expired wait ends without invoking the action.
                    if (task.trailing) {
                        task.lastInvokeTime = uptimeMillis
                        task.result = task.action.invoke()
                    }
                } else {
                    val sinceLastCall = uptimeMillis - task.lastCallTime
                    val sinceLastInvoke = uptimeMillis - task.lastInvokeTime
                    // The wait restarts from the latest call. With waitMillis 300 and the last
                    // call 100ms ago, the delay is 200.
                    var delay = task.waitMillis - sinceLastCall
                    if (task.hasMaxWait()) {
                        // maxWait caps the delay. With maxWaitMillis 1000 and the last invoke
                        // 900ms ago, the 200 above drops to 100.
                        val maxDelay = task.maxWaitMillis - sinceLastInvoke
                        if (delay > maxDelay) {
                            delay = maxDelay
                        }
                    }
                    task.schedule(delay)
                }
            }
            15 -> {
                val function = target as Function0<*>
                val looper: Looper = MainLooperHolder.mainLooper
                function.invoke()
            }
            16 -> {
                val view = target as PhotoView
                val flag = PhotoView.DEFAULT_FLAG
                val listener: View.OnClickListener? = view.clickListener
                listener?.onClick(view)
            }
            17 -> {
                val binding = target as ViewReadBookmenuBinding
                val flag = ReadBookMenu.DEFAULT_FLAG
                val seekBrightness: VerticalSeekBar = binding.seekBrightness
                // Syncs the brightness slider with the current brightness value.
                seekBrightness.progress = DebugSwitch.brightness()
            }
            18 -> {
                val binding = target as ViewReadMenuBinding
                val flag = ReadMenu.DEFAULT_FLAG
                val seekBrightness: VerticalSeekBar = binding.seekBrightness
                seekBrightness.progress = DebugSwitch.brightness()
            }
            19 -> {
                val activity = target as SearchContentActivity
                val fbStop: FloatingActionButton = activity.binding.fbStop
                ViewUtils.hide(fbStop)
                activity.binding.refreshProgressBar.setAutoLoading(false)
            }
            20 -> {
                val source = target as BookSource
                val handler: Handler = DomainWhitelist.mainHandler
                // Toasts that the book source is an 18+ site and cannot be imported.
                AlertUtils.toast(AppContextHolder.appContext(), source.getBookSourceName() + "是18+网址,禁止导入.")
            }
            21 -> {
                val source = target as RssSource
                val handler: Handler = DomainWhitelist.mainHandler
                // Same message as the book source case, here for an RSS source.
                AlertUtils.toast(AppContextHolder.appContext(), source.getSourceName() + "是18+网址,禁止导入.")
            }
            22 -> {
                val controller = target as ReadViewController
                controller.refresh()
            }
            23 -> {
                val fragment: DialogFragment = target as AutoReadDialog
                fragment.dismissAllowingStateLoss()
            }
            24 -> {
                val dialog = target as ReadAloudDialog
                val helper: ReadAloudHelper = BaseReadAloudService.readAloudHelper
                // A positive helper value wins. Otherwise the slider shows the stored "ttsTimer"
                // preference, which defaults to 0.
                if (helper.getRateValue() > 0) {
                    dialog.binding.seekTimer.progress = helper.getRateValue()
                } else {
                    val seekTimer: ProgressBar = dialog.binding.seekTimer
                    seekTimer.progress = ReadTimeUtils.getPrefInt(AppContextHolder.appContext(), 0, "ttsTimer")
                }
            }
            25 -> {
                val view = target as ContentTextView
                ContentTextView.performLongPress(view)
            }
            26 -> {
                val base = target as PageDelegateBase
                val delegate = base as PageDelegateImpl
                // Acts only while an animation is running. The invalidate makes the view redraw in
                // its stopped state.
                if (delegate.isStarted) {
                    delegate.onAnimStop()
                    delegate.readView.invalidate()
                }
            }
            27 -> {
                val ref = target as Ref.ObjectRef<RecyclerView>
                val element = ref.element
                // Throws if no chapter is loaded when this runs.
                val chapter: TextChapter = ReadState.curTextChapter!!
                element.scrollToPosition(chapter.position)
            }
            28 -> {
                val view: View? = (target as YJStandardVideoController).hintView
                // 8 is View.GONE, so the hint also stops taking layout space.
                view?.visibility = 8
            }
            else -> (target as ObserverRegistration).removeObserver()
        }
    }
}
