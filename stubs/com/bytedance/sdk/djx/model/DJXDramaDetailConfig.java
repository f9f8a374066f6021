// Stand-in for the DJX short-drama SDK's DJXDramaDetailConfig: how the drama player behaves. The
// stand-in widget honours the unlock settings (free episodes, unlock listener), the listener, and
// hiding the back button, the title (top info) and the description (bottom info); the rest is kept.
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXCustomReportListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode adMode;
    /** Episodes 1 to freeSet play without an unlock. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public boolean hideTopInfo;
    public boolean hideBottomInfo;
    public boolean hideMore;
    public boolean hideBack;
    public View.OnClickListener backListener;
    public IDJXDramaListener listener;
    public IDJXAdListener adListener;
    public boolean infiniteScrollEnabled;
    public boolean hideRewardDialog;
    public boolean hideCellularToast;
    public int scriptTipsTopMargin = -1;
    public int icpTipsBottomMargin = -1;
    public int topOffset = -1;
    public int bottomOffset = -1;
    public IDJXCustomReportListener customReport;
    public IDJXAdCustomProvider adCustomProvider;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.adMode = adMode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(adMode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) {
        hideTopInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        hideBottomInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideMore(boolean hide) {
        hideMore = hide;
        return this;
    }

    /** When the back button shows, a click on it runs listener. */
    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener listener) {
        hideBack = hide;
        backListener = listener;
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScrollEnabled = enabled;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        hideRewardDialog = hide;
        return this;
    }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) {
        hideCellularToast = hide;
        return this;
    }

    public DJXDramaDetailConfig setScriptTipsTopMargin(int margin) {
        scriptTipsTopMargin = margin;
        return this;
    }

    public DJXDramaDetailConfig setIcpTipsBottomMargin(int margin) {
        icpTipsBottomMargin = margin;
        return this;
    }

    public DJXDramaDetailConfig setTopOffset(int offset) {
        topOffset = offset;
        return this;
    }

    public DJXDramaDetailConfig setBottomOffset(int offset) {
        bottomOffset = offset;
        return this;
    }

    public DJXDramaDetailConfig setCustomReport(IDJXCustomReportListener listener) {
        customReport = listener;
        return this;
    }

    public DJXDramaDetailConfig adCustomProvider(IDJXAdCustomProvider provider) {
        adCustomProvider = provider;
        return this;
    }
}
