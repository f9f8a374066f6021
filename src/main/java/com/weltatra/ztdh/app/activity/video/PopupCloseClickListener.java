/*
 * Click listener that closes the full-screen cast-device popup of the video detail screen by
 * calling its dismiss method.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.ui.BaseClickListener;

public final class PopupCloseClickListener extends BaseClickListener {
    public final VideoDetailActivity.MovieTPFullScreenPopupView popupView;

    public PopupCloseClickListener(VideoDetailActivity.MovieTPFullScreenPopupView movieTPFullScreenPopupView) {
        this.popupView = movieTPFullScreenPopupView;
    }

    @Override
    public final void onClick(View view) {
        this.popupView.dismiss();
    }
}
