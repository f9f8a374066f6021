// Stand-in for the Pangle/CSJ ad SDK's AdSlot and its Builder: what the app asks an ad load for.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    public String codeId;
    public TTAdLoadType adLoadType = TTAdLoadType.LOAD;
    public int orientation = TTAdConstant.VERTICAL;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public int adCount = 1;
    public boolean supportDeepLink;
    public MediationAdSlot mediationAdSlot;

    /** A slot without a code id can not be filled. */
    boolean hasCodeId() {
        return !TextUtils.isEmpty(codeId);
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            slot.adLoadType = adLoadType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
