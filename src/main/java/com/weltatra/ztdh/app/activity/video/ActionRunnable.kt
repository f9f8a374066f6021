/*
 * Runs one small UI task per post: `action` picks a branch in `run`, and `target` is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException. Each branch works only
 * through the target activity, fragment, view binding, view or controller, or through shared
 * objects such as ReadState and DebugSwitch. Any `action` value without its own branch falls to
 * the else case, which treats `target` as an ObserverRegistration and removes its observer.
 */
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

import app.context.AppContextHolder
import util.ViewUtils
import app.observer.ObserverRegistration
import com.weltatra.ztdh.app.base.BaseActivity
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
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.VerticalSeekBar
import com.weltatra.ztdh.app.read.DebugSwitch
import com.weltatra.ztdh.app.read.page.ContentTextView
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
     * Both fields are read-only, so the same instance can be posted again and will redo the same
     * task against the target's state at that moment.
     */
    override fun run() {
        when (action) {
            0 -> {
                val activity = target as LocalShortVideoActivity
                // The episode index is read from `videoDetail` when the task runs, not when the
                // runnable was created, so later index changes are honoured.
                activity.playEpisode(activity.videoDetail.episodeIndex)
            }
            1 -> LocalVipShortVideoActivity.onPaySucceeded(target as LocalVipShortVideoActivity)
            2 -> VideoDetailActivity.playCurrentUrl(target as VideoDetailActivity)
            3 -> {
                // The target must be a BaseActivity subclass; the task simply finishes it.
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
                    // In Android 0 is View.VISIBLE and 4 is View.INVISIBLE. The hide runs only
                    // while the group is visible and an animation exists, so repeated posts do not
                    // restart the animation on an already hidden group.
                    if (playGroup != null && fragment.hideAnim != null && playGroup.visibility == 0) {
                        (fragment.binding as FragmentNewHomeBinding).playGroup.visibility = 4
                        (fragment.binding as FragmentNewHomeBinding).playGroup.startAnimation(fragment.hideAnim)
                    }
                }
            }
            5 -> {
                val fragment = target as LocalShortVideoFragment
                val mode = LocalShortVideoFragment.defaultMode
                // Plays whichever page the ViewPager2 shows when the task runs, so a swipe before
                // the post executes plays the new page.
                fragment.playVideoAt(((fragment.binding as FragemntLocalShortVideoBinding).viewPager2).currentItem)
            }
            // Switches the fragment's load service to its success state, replacing any loading or
            // error view it was showing.
            6 -> (target as RankContentFragment).loadService.showSuccess()
            7 -> (target as HomeRecommendFragment).loadService.showSuccess()
            8 -> {
                val fragment = target as JCCommonFragment
                val row = JCCommonFragment.DEFAULT_ROW
                val layoutParams = (fragment.binding as FmHomeotherBinding)
                    .recyvlerview.layoutParams as ViewGroup.MarginLayoutParams
                // The 6 dp top margin is converted to pixels for the fragment's context.
                // Reassigning `layoutParams` on the next line makes the view apply the new margin.
                layoutParams.topMargin = ViewUtils.dp2px(fragment.context, 6.0f)
                (fragment.binding as FmHomeotherBinding).recyvlerview.layoutParams = layoutParams
            }
            17 -> {
                val binding = target as ViewReadBookmenuBinding
                val seekBrightness: VerticalSeekBar = binding.seekBrightness
                // Syncs the brightness seek bar with the current value from
                // DebugSwitch.brightness().
                seekBrightness.progress = DebugSwitch.brightness()
            }
            18 -> {
                val binding = target as ViewReadMenuBinding
                val flag = ReadMenu.DEFAULT_FLAG
                val seekBrightness: VerticalSeekBar = binding.seekBrightness
                // Same brightness sync as action 17, but for the ViewReadMenuBinding layout.
                seekBrightness.progress = DebugSwitch.brightness()
            }
            25 -> {
                val view = target as ContentTextView
                ContentTextView.performLongPress(view)
            }
            27 -> {
                // `element` is read from the Ref when the task runs, so the list may be stored in
                // the holder after this runnable was created.
                val ref = target as Ref.ObjectRef<RecyclerView>
                val element = ref.element
                // Throws NullPointerException if ReadState has no current chapter when the task
                // runs.
                val chapter: TextChapter = ReadState.curTextChapter!!
                element.scrollToPosition(chapter.position)
            }
            28 -> {
                val view: View? = (target as YJStandardVideoController).hintView
                // 8 is View.GONE. A null `hintView` is skipped by the safe call.
                view?.visibility = 8
            }
            else -> (target as ObserverRegistration).removeObserver()
        }
    }
}
