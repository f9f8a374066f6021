// Stand-in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd: shown, it covers the activity with the
// plain placeholder and reports show; a click on it reports a click, and its corner mark ends the
// "video" and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private View shown;
    private boolean used;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; a second call does nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (used || activity == null) {
            return;
        }
        used = true;
        shown = AdPlaceholder.showFullScreen(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            shown = null;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public MediationBaseManager getMediationManager() {
        return () -> {
            listener = null;
            if (shown != null && shown.getParent() instanceof ViewGroup) {
                ((ViewGroup) shown.getParent()).removeView(shown);
            }
            shown = null;
        };
    }
}
