// Stand-in for the Pangle/CSJ ad SDK's TTNativeExpressAd (banner express ad): its view is the plain
// placeholder sized as the slot asked. It reports show when the view is attached, click when the
// placeholder is clicked, and its corner mark is the dislike action (one reason, "not interested").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    /** The placeholder opens no landing page; this is the interaction type it reports. */
    static final int INTERACTION_TYPE = 0;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final int width;
    private final int height;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (destroyed) {
            return null;
        }
        if (view == null) {
            view = AdPlaceholder.create(context, v -> {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            }, v -> {
                if (dislikeCallback != null && !destroyed) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            // A slot measured before layout asks for 0 x 0: the placeholder then takes the width
            // of its container and a banner's usual height.
            boolean sized = width > 0 && height > 0;
            view.setLayoutParams(new ViewGroup.LayoutParams(sized ? width : ViewGroup.LayoutParams.MATCH_PARENT, sized ? height : 150));
            AdPlaceholder.onFirstAttach(view, () -> {
                if (listener != null && !destroyed) {
                    listener.onAdShow(view, INTERACTION_TYPE);
                }
            });
        }
        return view;
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
