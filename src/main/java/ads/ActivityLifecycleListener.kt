/*
 * Receives Android activity lifecycle callbacks and routes them by index. With index 0 the source
 * is an ActivityMonitor: its per-event name and time fields, its open-activity lists and its
 * shared static flags are updated, and each event is passed to ActivityMonitor.record. With any
 * other index the source is an App whose started-activity counter detects a return from the
 * background. On that return, if the App is not yet initialized and privacy was agreed, an ad id
 * and a recovery value are read from configuration, and a muted full-screen video ad is requested
 * when the value is zero or more. Each callback casts source unchecked, so it must already be the
 * type that index expects.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.weltatra.ztdh.app.permission.App
import com.weltatra.ztdh.app.permission.InsertAdListener
import com.weltatra.ztdh.app.permission.InsertAdLoader
import com.weltatra.ztdh.app.base.AppGlobals
import com.weltatra.ztdh.app.base.AppHolder
import config.AdConfigReader
import helper.AdParams
import org.slf4j.Logger

/**
 * index fixes the role of source for every callback, and a mismatched source type throws
 * ClassCastException the first time a callback runs.
 */
class ActivityLifecycleListener(@JvmField val source: Any, @JvmField val index: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, state: Bundle?) {
        if (index != 0) return
        (source as ActivityMonitor).run {
            createdName = activity.javaClass.name
            createdTime = System.currentTimeMillis()
            // hasSavedState is true when the activity is being recreated from a saved Bundle, and
            // onActivityResumed reads it to decide whether to set state 4.
            ActivityMonitor.hasSavedState = (state != null)
            ActivityMonitor.inForeground = true
            // activityNames and activityTimes are parallel lists, and onActivityDestroyed removes
            // from both at one index, so entries must always be added in pairs.
            activityNames.add(createdName)
            activityTimes.add(createdTime)
            ActivityMonitor.record(this, createdName, createdTime, "onCreate")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (index != 0) return
        val name = activity.javaClass.name
        val b = source as ActivityMonitor
        // indexOf finds the first entry with this class name, so with two live instances of one
        // class the older entry goes. An absent name removes nothing, but the destroy is still
        // recorded.
        val i = b.activityNames.indexOf(name)
        if (i > -1 && i < b.activityNames.size) {
            b.activityNames.removeAt(i)
            b.activityTimes.removeAt(i)
        }
        b.destroyedNames.add(name)
        val now = System.currentTimeMillis()
        b.destroyedTimes.add(now)
        ActivityMonitor.record(b, name, now, "onDestroy")
    }

    override fun onActivityPaused(activity: Activity) {
        if (index != 0) return
        (source as ActivityMonitor).run {
            pausedName = activity.javaClass.name
            pausedTime = System.currentTimeMillis()
            // resumeCount is resumes minus pauses. Reaching 0 means no activity is resumed, so the
            // foreground flag clears and pausedUptime is stamped with uptime, which does not
            // advance during deep sleep.
            if (0 == --resumeCount) {
                resumed = false
                ActivityMonitor.inForeground = false
                pausedUptime = SystemClock.uptimeMillis()
            } else if (0 > resumeCount) {
                resumeCount = 0
                resumed = false
                ActivityMonitor.inForeground = false
                pausedUptime = SystemClock.uptimeMillis()
            }
            ActivityMonitor.record(this, pausedName, pausedTime, "onPause")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (index != 0) return
        (source as ActivityMonitor).run {
            resumedName = activity.javaClass.name
            resumedTime = System.currentTimeMillis()
            ++resumeCount
            // Only the first resume after the count fell to 0 changes state, while resumes of
            // further activities just raise the count.
            if (!resumed) {
                resumed = true
                // firstLaunch is consumed once to set state 1, and the checks below may overwrite
                // that in the same call.
                if (ActivityMonitor.firstLaunch) {
                    ActivityMonitor.firstLaunch = false
                    ActivityMonitor.state = 1
                    ActivityMonitor.stateTime = resumedTime
                }
                // Resuming the same activity that was last paused
                if (resumedName == pausedName) {
                    // Example: pause A to count 0, which clears inForeground, then resume A to get
                    // state 3. If A is created without a Bundle in between, inForeground is true
                    // again, so the resume gives state 4. If A is created with a Bundle, the state
                    // is left unchanged.
                    if (ActivityMonitor.inForeground && !ActivityMonitor.hasSavedState) {
                        ActivityMonitor.state = 4
                        ActivityMonitor.stateTime = resumedTime
                    } else if (!ActivityMonitor.inForeground) {
                        ActivityMonitor.state = 3
                        ActivityMonitor.stateTime = resumedTime
                    }
                }
            }
            ActivityMonitor.record(this, resumedName, resumedTime, "onResume")
        }
    }

    /**
     * Nothing is tracked here, because hasSavedState comes from the Bundle passed to
     * onActivityCreated.
     */
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (index != 0) {
            with(source as App) {
                // First started activity after all activities were stopped
                if (++pendingCount == 1 && wasInBackground) {
                    wasInBackground = false
                    if (!initialized && agreedPrivacy) {
                        // mac takes the insert ad id read from the stored ad id config in the
                        // default shared preferences.
                        mac = AdConfigReader.getAdId("APP_INSERT", "APP_INSERT_ID", AdParams.getAdIdConfig(PreferenceManager.getDefaultSharedPreferences(this)))
                        val logger: Logger = AppGlobals.logger
                        val recovery = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "RECOVERY", AdParams.getConfig(PreferenceManager.getDefaultSharedPreferences(this)))
                        // Only a non-empty recovery value that parses to zero or more, such as
                        // "0", loads the ad, while "-1" skips it.
                        if (!TextUtils.isEmpty(recovery) && Integer.parseInt(recovery) >= 0) {
                            // Load the full-screen insert ad
                            val adSlot = AdSlot.Builder()
                                .setCodeId(mac)
                                .setOrientation(1)
                                .setMediationAdSlot(MediationAdSlot.Builder()
                                    .setMuted(true)
                                    .setVolume(0.7f)
                                    .setBidNotify(true)
                                    .build())
                                .build()
                            // The started activity is the context for the request. The also block
                            // replaces adLoader while the listener argument is built, before
                            // loadFullScreenVideoAd runs.
                            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, InsertAdListener(this, activity).also {
                                adLoader = InsertAdLoader(this)
                            })
                        }
                    }
                }
            }
            // A non-zero index never reaches the ActivityMonitor bookkeeping below.
            return
        }
        (source as ActivityMonitor).run {
            startedName = activity.javaClass.name
            startedTime = System.currentTimeMillis()
            ActivityMonitor.record(this, startedName, startedTime, "onStart")
        }

    }

    override fun onActivityStopped(activity: Activity) {
        if (index != 0) {
            with(source as App) {
                // When the last started activity stops, the app is marked as in background, so the
                // next start can take the ad path.
                if (--pendingCount == 0) {
                    wasInBackground = true
                }
            }
            return
        }
        (source as ActivityMonitor).run {
            stoppedName = activity.javaClass.name
            stoppedTime = System.currentTimeMillis()
            ActivityMonitor.record(this, stoppedName, stoppedTime, "onStop")
        }
    }
}
