/*
 * Lets the drama SDK unlock episodes through a rewarded video ad rather than its built-in flow.
 * unlockFlowStart confirms an ad-based unlock of the activity's lockSet episodes. showCustomAd
 * shows a loading dialog, resolves the ad id from config into activity.adId, and loads a reward
 * video whose result goes to DramaRewardAdListener together with the SDK's callback. unlockFlowEnd
 * ignores the end status.
 */
package com.weltatra.ztdh.app.activity.video

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import apm.util.LoadingDialog
import config.AdConfigReader
import helper.AdParams

/** 自定义解锁方式监听，这里为激励广告 */
class DramaUnlockListener(@JvmField val activity: DramaDetailActivity) :
    IDJXDramaUnlockListener {
    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        LoadingDialog.show(activity)
        // Stored on the activity rather than in a local, so the id remains readable after this
        // method returns.
        activity.adId = AdConfigReader.getAdId(
            "GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE_ID", AdParams.getAdIdConfig(
                activity.mSetting
            )
        )
        val adSlot = AdSlot.Builder().setCodeId(activity.adId).setAdLoadType(TTAdLoadType.LOAD)
            .build()

        // The !! throws a NullPointerException if the ad SDK returns no manager.
        val adNative = TTAdSdk.getAdManager()!!.createAdNative(activity)
        adNative.loadRewardVideoAd(
            adSlot,
            DramaRewardAdListener(
                callback,
                activity
            )
        )
    }

    /**
     * 解锁流程开始，这里使用广告解锁方式 [DJXDramaUnlockMethod.METHOD_AD]
     * @param drama 短剧信息
     */
    override fun unlockFlowStart(
        drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback,
        extra: Map<*, *>?
    ) {
        // Confirms at once, with no prompt to the user, that the activity's lockSet episodes of
        // this drama unlock by ad.
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                activity.lockSet, DJXDramaUnlockMethod.METHOD_AD, false
            )
        )
    }

    override fun unlockFlowEnd(
        drama: DJXDrama, status: IDJXDramaUnlockListener.UnlockErrorStatus?,
        extra: Map<*, *>?
    ) {
    }
}
