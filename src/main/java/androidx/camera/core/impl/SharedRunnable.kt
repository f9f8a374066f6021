package androidx.camera.core.impl

import androidx.core.content.ContextCompat

import app.callback.MultiCallback
import app.cash.handlers.TipToggleListener
import app.listener.CountdownTask
import app.runner.TaskRunnable
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.HomeActivity
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity

/**
 * The app's posted tasks (an R8 class placed in this package). [kind] picks the task and
 * [target] is what it works on: 19 starts the home screen's first requests, 20 and 21 show a
 * detail page and its collect and share buttons again once its reader has opened, 24 shows the
 * bind screen's countdown, 25 opens the search keyboard, 27 keeps the push switch off after push
 * was disabled, 28 hides the player controls.
 */
class SharedRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            19 -> HomeActivity.loadStartupData(target as HomeActivity)
            20, 21 -> (target as TaskRunnable).showTitleButtons()
            24 -> {
                // One tick of the resend countdown; at zero the label can be tapped again.
                val activity = (target as CountdownTask).activity
                val label = activity.mViewBinding.tvResend
                if (activity.countdownSeconds > 0) {
                    label.text = "${activity.countdownSeconds}s"
                } else {
                    activity.countdownTimer?.cancel()
                    activity.countdownTimer = null
                    label.setTextColor(ContextCompat.getColor(activity, R.color.main_important_color))
                    label.text = "重新发送"
                }
            }
            25 -> SearchActivity.focusAndShowKeyboard(target as SearchActivity)
            27 -> {
                val activity = ((target as MultiCallback).target as TipToggleListener).activity as SettingActivity
                activity.mViewBinding.btnSwitch.isChecked = false
            }
            else -> CSJShortVideoDetailActivity.fadeOutPlayGroup(target as CSJShortVideoDetailActivity)
        }
    }
}
