// Stand-in for the Pangle/CSJ ad SDK's CSJSplashAd: a splash ad whose view is the plain placeholder.
// It reports show when its view is attached, click when the placeholder is clicked, and close when
// the corner mark is clicked or its five-second countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    /** Close types reported to onSplashAdClose. */
    static final int CLOSE_TYPE_SKIP = 1;
    static final int CLOSE_TYPE_COUNTDOWN_OVER = 2;
    static final long COUNTDOWN_MS = 5000L;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private SplashAdListener listener;
    private View view;
    private boolean closed;
    private final Runnable countdownOver = () -> close(CLOSE_TYPE_COUNTDOWN_OVER);

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = AdPlaceholder.create(context, v -> {
                if (listener != null && !closed) {
                    listener.onSplashAdClick(this);
                }
            }, v -> close(CLOSE_TYPE_SKIP));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdPlaceholder.onFirstAttach(view, () -> {
                if (listener != null && !closed) {
                    listener.onSplashAdShow(this);
                }
                AdPlaceholder.MAIN.postDelayed(countdownOver, COUNTDOWN_MS);
            });
        }
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return () -> {
            closed = true;
            AdPlaceholder.MAIN.removeCallbacks(countdownOver);
        };
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        AdPlaceholder.MAIN.removeCallbacks(countdownOver);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
