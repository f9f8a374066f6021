// Stand-in for the Pangle/CSJ ad SDK's TTAdConstant: the orientation value the app puts in its slots.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
