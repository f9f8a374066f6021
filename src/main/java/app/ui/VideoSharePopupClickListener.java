/*
 * Routes clicks from the VideoSharePopupView buttons by index. Index 0 dismisses the popup.
 * Indexes 1 and 2 capture a bitmap of the thumbnail or the content layout into shareInfo and call
 * share() on DetailErrorHandler with false or true. Other indexes request permissions on the
 * popup's activity with request code 11 and a MultiCallback built from the popup.
 */
package app.ui;

import android.view.View;

import app.callback.MultiCallback;

import com.weltatra.ztdh.app.permission.PermissionManager;

import share.ShareParams;

public final class VideoSharePopupClickListener extends BaseClickListener {

    public final int index;
    public final VideoSharePopupView owner;

    public VideoSharePopupClickListener(VideoSharePopupView videoSharePopupView, int i) {
        this.index = i;
        this.owner = videoSharePopupView;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read from the static field on every click.
        DetailErrorHandler detailErrorHandler = DetailResponseHandler.handler;
        int i = this.index;
        VideoSharePopupView videoSharePopupView = this.owner;
        ShareParams shareParams = videoSharePopupView.shareInfo;
        switch (i) {
            case 0:
                videoSharePopupView.dismiss();
                return;
            case 1:
                // thumbOnly decides whether only the thumbnail or the whole content layout is
                // captured.
                if (shareParams.thumbOnly) {
                    shareParams.bitmap = videoSharePopupView.getViewBitmap(videoSharePopupView.thumbView);
                } else {
                    shareParams.bitmap = videoSharePopupView.getViewBitmap(videoSharePopupView.contentLayout);
                }
                // The capture must come before share() so that shareInfo already holds the bitmap.
                // Case 2 differs only in passing true.
                detailErrorHandler.share(false, videoSharePopupView.shareInfo);
                return;
            case 2:
                if (shareParams.thumbOnly) {
                    shareParams.bitmap = videoSharePopupView.getViewBitmap(videoSharePopupView.thumbView);
                } else {
                    shareParams.bitmap = videoSharePopupView.getViewBitmap(videoSharePopupView.contentLayout);
                }
                detailErrorHandler.share(true, videoSharePopupView.shareInfo);
                return;
            default:
                PermissionManager permissionManager = PermissionManager.getInstance();
                // Index 3, the download button, lands here, and so would any other unexpected
                // index.
                MultiCallback multiCallback = new MultiCallback(videoSharePopupView, 13);
                permissionManager.requestPermissions(videoSharePopupView.activity, 11, multiCallback);
                return;
        }
    }
}
