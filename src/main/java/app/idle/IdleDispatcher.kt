/*
 * Runs one deferred piece of work on the main thread once its message queue goes idle, picking the
 * work by the integer kind and applying it to the target object. A caller registers an instance
 * with a MessageQueue. queueIdle then casts target to the class that kind expects and does one of
 * three things: starts a list item animation, preloads a feed ad, or initialises a reading
 * screen's view model from its launching intent.
 */
package app.idle

import android.os.MessageQueue

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.databinding.FmCollectBinding
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding
import com.weltatra.ztdh.app.databinding.FragmentLocalHomeBinding
import com.weltatra.ztdh.app.fragment.HomeLocalFragment
import com.weltatra.ztdh.app.fragment.collect.CollectHomement
import com.weltatra.ztdh.app.fragment.collect.DzHomement
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment
import com.weltatra.ztdh.app.read.ReadBookViewModel
import com.weltatra.ztdh.app.read.ui.ReadBookActivity
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import com.weltatra.ztdh.app.view.RecyclerViewAtViewPager2

import config.AdConfigReader
import helper.AdParams
import app.ui.VideoHelper

/**
 * 主线程空闲时按 kind 对 target 执行一次对应的延迟任务。
 */
class IdleDispatcher(
    val target: Any,
    val kind: Int,
) : MessageQueue.IdleHandler {

    /**
     * Kind and target must agree. For kind 3, target has to be a DzHomement, otherwise the cast
     * throws ClassCastException.
     */
    override fun queueIdle(): Boolean {
        when (kind) {
            0 -> {
                CheckTypeActivity.postRecyclerAnimation(target as CheckTypeActivity)
            }

            1 -> {
                (target as HomeLocalFragment).run {
                // The preload is skipped only when the configured INTERVAL_SHORT value for
                // INDEX_FLOW_AD is exactly the string "-1". Any other result lets it go ahead.
                if ("-1" != AdConfigReader.getValue(AppHolder.instance.userInfo, "INDEX_FLOW_AD", "INTERVAL_SHORT", AdParams.getConfig(context))) {
                    val adId = AdConfigReader.getAdId("INDEX_FLOW_AD", "FLOW_AD_ID", AdParams.getAdIdConfig(context))
                    // The requested image size is the home view pager's current width and height
                    // in pixels. If the pager has not been laid out yet, both values are 0. One ad
                    // is requested, muted.
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setImageAcceptedSize((binding as FragmentLocalHomeBinding).viewPager.width,
                            (binding as FragmentLocalHomeBinding).viewPager.height
                        )
                        .setAdCount(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.7f)
                                .setBidNotify(true)
                                .build())
                        .build()
                    // The preload request carries a one-element list holding the same ad id that
                    // was used for the slot.
                    val list =
                        mutableListOf<String>().apply {
                            add(adId)
                        }
                    val list2 =
                        arrayListOf<IMediationPreloadRequestInfo>(
                            MediationPreloadRequestInfo(9, slot, list),
                        )
                    TTAdSdk.getMediationManager()
                        .preload(
                            activity, list2, 1,
                            1
                        )
                }
            } }

            2 -> {
                (target as CollectHomement).run {
                // If the binding's recyclerview is null, return@run leaves the run block and
                // nothing is animated. Kinds 2 to 4 share FmCollectBinding and all pass 24.
                VideoHelper.postItemAnimation(24,  (binding as FmCollectBinding).recyclerview ?: return@run, adapter)
            } }

            3 -> {
                (target as DzHomement).run {
                VideoHelper.postItemAnimation(24,  (binding as FmCollectBinding).recyclerview ?: return@run, adapter)
            } }

            4 -> {
                (target as HistoryHomement).run {
                VideoHelper.postItemAnimation(24,  (binding as FmCollectBinding).recyclerview ?: return@run, adapter)
            } }

            // Kinds 5 and 6 use the recyvlerview of FmHomeotherBinding and pass 27 instead of 24.
            // Kind 6 animates videoAdapter rather than adapter.
            5 -> {
                (target as JCCommonFragment).run {
                VideoHelper.postItemAnimation(27,  (binding as FmHomeotherBinding).recyvlerview ?: return@run, adapter)
            } }

            6 -> {
                (target as JCDJFragment).run {
                VideoHelper.postItemAnimation(27,  (binding as FmHomeotherBinding).recyvlerview ?: return@run, videoAdapter)
            } }

            // Kind 7 uses the same binding as kinds 5 and 6, but passes 24 and its listAdapter.
            7 -> {
                (target as JCPHBCommonFragment).run {
                VideoHelper.postItemAnimation(24,  (binding as FmHomeotherBinding).recyvlerview ?: return@run, listAdapter)
            } }

            // Kind 8 and every unlisted kind, including negatives and values above 8, hand the
            // activity's view model and intent to ReadBookViewModel.initFromIntent. Only the
            // expected activity class differs.
            8 -> {
                (target as ReadBookActivity).run { ReadBookViewModel.initFromIntent(viewModel, intent) }
            }

            else -> {
                (target as ReadComicActivity).run{ ReadBookViewModel.initFromIntent(viewModel, intent) }
            }
        }
        // Returning false tells MessageQueue to remove this handler, so another run needs the
        // handler to be added again.
        return false
    }
}
