/*
 * Bridges the drama SDK's unlock flow to a reward video ad on CSJShortVideoDetailActivity.
 * unlockFlowStart confirms the request and notifies the activity. The SDK then asks for the ad
 * through showCustomAd, which opens a loading dialog and passes loading to UnlockAdLoadListener
 * together with the SDK's CustomAdCallback. unlockFlowEnd notifies the activity again. The one
 * shared state is the activity reference, used as the ad context, the settings source and the
 * episode count.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;
import java.util.Objects;

import config.AdConfigReader;
import helper.AdParams;
import apm.util.LoadingDialog;

/**
 * Unlock listener for the drama SDK on CSJShortVideoDetailActivity (DramaUnlockListener serves
 * DramaDetailActivity). It confirms every unlock request as an ad unlock and serves the reward ad
 * itself through showCustomAd.
 */
public final class CSJShortVideoUnlockListener implements IDJXDramaUnlockListener  {

    public final CSJShortVideoDetailActivity activity;

    public CSJShortVideoUnlockListener(CSJShortVideoDetailActivity cSJShortVideoDetailActivity) {
        this.activity = cSJShortVideoDetailActivity;
    }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
    public final void showCustomAd(DJXDrama dJXDrama, CustomAdCallback customAdCallback) {
        CSJShortVideoDetailActivity cSJShortVideoDetailActivity = this.activity;
        LoadingDialog.showLoading(cSJShortVideoDetailActivity);
        // The ad unit id comes from the ad configuration stored in the activity's settings
        // preferences, looked up by a group key and a per-episode page key.
        String codeId = AdConfigReader.getAdId("GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE_ID", AdParams.getAdIdConfig(CSJShortVideoDetailActivity.getSettingPrefs(cSJShortVideoDetailActivity)));
        // Loading is asynchronous, so the loading dialog opened above stays up until one of
        // UnlockAdLoadListener's callbacks hides it.
        TTAdSdk.getAdManager().createAdNative(cSJShortVideoDetailActivity).loadRewardVideoAd(new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build(), new UnlockAdLoadListener(this, customAdCallback));
    }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
    public final void unlockFlowEnd(DJXDrama dJXDrama, UnlockErrorStatus unlockErrorStatus, Map map) {
        CSJShortVideoDetailActivity.onUnlockFlowEnd(this.activity);
        Objects.toString(dJXDrama);
    }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
    public final void unlockFlowStart(DJXDrama dJXDrama, UnlockCallback unlockCallback, Map map) {
        // The unlock count sent with the confirmation is the activity's episodePageCount as it
        // stands when the flow starts.
        unlockCallback.onConfirm(new DJXDramaUnlockInfo(dJXDrama.id, this.activity.episodePageCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
        CSJShortVideoDetailActivity.onUnlockFlowStart(this.activity);
        dJXDrama.toString();
    }
}
