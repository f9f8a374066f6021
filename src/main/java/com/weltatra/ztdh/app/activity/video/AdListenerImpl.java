package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

/**
 * The ad listener given to the drama SDK's widgets: 0 the drama player, 1 the home drama feed.
 * The app does nothing on the SDK's own ads.
 */
public final class AdListenerImpl extends IDJXAdListener {
    public final Object target;
    public final int kind;

    public AdListenerImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
