// Stand-in for the DJX short-drama SDK's IDJXDramaUnlockListener: the widget asks the app before it
// shows a locked episode. unlockFlowStart gets an UnlockCallback to answer with; for an ad unlock
// showCustomAd gets a CustomAdCallback to report the reward with; unlockFlowEnd closes the flow
// (status null when the episodes were unlocked).
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map extra);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map extra);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        /** The ad the app showed for the unlock ended; verified is true when it earned its reward. */
        void onRewardVerify(boolean verified);
    }

    enum UnlockErrorStatus {
        /** The app declined the unlock. */
        USER_CANCEL,
        /** The unlock ad ended without its reward. */
        REWARD_NOT_VERIFIED
    }
}
