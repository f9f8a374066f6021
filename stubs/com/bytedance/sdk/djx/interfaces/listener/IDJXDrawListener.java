// Stand-in for the DJX short-drama SDK's IDJXDrawListener: the drama feed's events, each a no-op
// until the app overrides it.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener extends IDJXDramaListener {
    public void onChannelTabChange(int channelType) {
    }

    public void onDJXRefreshFinish() {
    }

    public void onDJXReportResult(boolean success, Map<String, Object> map) {
    }
}
