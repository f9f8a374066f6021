// Stand-in for GroMore's IMediationPreloadRequestInfo: the type of one preload request.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
