/*
 * Fills the cast popup's tip text from the server's protocol reply.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.ProtocolBack;
import com.weltatra.ztdh.app.base.ApiCallback;

/**
 * Puts the server's casting tips (key SCREEN_TIPS) into the cast popup.
 */
public final class ScreenTipsCallback implements ApiCallback {
    public final VideoDetailActivity.MovieTPFullScreenPopupView popupView;

    public ScreenTipsCallback(VideoDetailActivity.MovieTPFullScreenPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        // Does nothing when the popup has no tip view or the data is not a ProtocolBack; the fresh
        // flag is ignored.
        if (popupView.getTipView() != null && data instanceof ProtocolBack) {
            popupView.getTipView().setText(((ProtocolBack) data).content);
        }
    }
}
