/*
 * Handles clicks on the SharePopupView buttons, using the index fixed when the listener is
 * attached. Index 0 dismisses the popup. Indexes 1 and 2 capture a bitmap into shareInfo and pass
 * it to the shared DetailErrorHandler with false or true. Any other index asks PermissionManager,
 * with request code 11, for permissions on the popup's activity, using a SharedCallback built from
 * the popup.
 */
package app.ui;

import android.view.View;

import com.weltatra.ztdh.app.permission.PermissionManager;

import share.ShareParams;

public final class SharePopupClickListener extends BaseClickListener {

    public final int index;
    public final SharePopupView popup;

    public SharePopupClickListener(SharePopupView popup, int i) {
        this.index = i;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read from the static field on every click.
        DetailErrorHandler detailErrorHandler = DetailResponseHandler.handler;
        int i = this.index;
        SharePopupView sharePopupView = this.popup;
        ShareParams shareParams = sharePopupView.shareInfo;
        switch (i) {
            case 0:
                sharePopupView.dismiss();
                return;
            case 1:
                // thumbOnly decides whether only the thumbnail view or the whole content layout is
                // captured.
                if (shareParams.thumbOnly) {
                    shareParams.bitmap = sharePopupView.getViewBitmap(sharePopupView.thumbView);
                } else {
                    shareParams.bitmap = sharePopupView.getViewBitmap(sharePopupView.contentLayout);
                }
                // The bitmap must be stored in shareInfo before share() reads it. The boolean is
                // the only difference from case 2.
                detailErrorHandler.share(false, sharePopupView.shareInfo);
                return;
            case 2:
                if (shareParams.thumbOnly) {
                    shareParams.bitmap = sharePopupView.getViewBitmap(sharePopupView.thumbView);
                } else {
                    shareParams.bitmap = sharePopupView.getViewBitmap(sharePopupView.contentLayout);
                }
                detailErrorHandler.share(true, sharePopupView.shareInfo);
                return;
            default:
                // Index 3, the download button, lands here, and so would any other unexpected
                // index.
                PermissionManager permissionManager = PermissionManager.getInstance();
                com.lxj.xpopup.util.SharedCallback callback = new com.lxj.xpopup.util.SharedCallback(sharePopupView, 16);
                permissionManager.requestPermissions(sharePopupView.activity, 11, callback);
                return;
        }
    }
}
