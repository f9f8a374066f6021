// Stand-in for the Pangle/CSJ ad SDK's TTAdDislike: the callback of an express ad's dislike action.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
