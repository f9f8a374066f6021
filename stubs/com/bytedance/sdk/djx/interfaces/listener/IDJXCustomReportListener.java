// Stand-in for the DJX short-drama SDK's custom report page hook of the drama detail config.
package com.bytedance.sdk.djx.interfaces.listener;

import android.content.Context;

public interface IDJXCustomReportListener {
    void onEnterCustomReport(Context context, long groupId);
}
