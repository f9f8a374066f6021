/*
 * Handles the cancel button of the permission tip dialog.
 */
package listeners;

import android.content.DialogInterface;

import com.weltatra.ztdh.app.activity.RequestPermissionsActivity;
import com.weltatra.ztdh.app.permission.CoinRewardRunnable;

/**
 * "取消" of the permission tip: the request ends denied and the screen closes.
 */
public final class GridScrollListener implements DialogInterface.OnClickListener {
    public final RequestPermissionsActivity activity;

    public GridScrollListener(RequestPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first. The permission helper's callback, cast to
        // CoinRewardRunnable, is then told the request was denied, and only after that does the
        // activity finish.
        dialog.dismiss();
        ((CoinRewardRunnable) activity.permissionHelper.callback).onDenied();
        activity.finish();
    }
}
