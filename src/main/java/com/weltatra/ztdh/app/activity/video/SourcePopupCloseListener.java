/*
 * Click listener that closes the source bottom popup of the video detail screen. It holds only a
 * reference to that popup and calls dismiss on it.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.ui.BaseClickListener;

public final class SourcePopupCloseListener extends BaseClickListener {
    public final VideoDetailActivity.SourceBottomPopupView popupView;

    public SourcePopupCloseListener(VideoDetailActivity.SourceBottomPopupView sourceBottomPopupView) {
        this.popupView = sourceBottomPopupView;
    }

    @Override
    public final void onClick(View view) {
        this.popupView.dismiss();
    }
}
