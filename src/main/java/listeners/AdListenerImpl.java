package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.weltatra.ztdh.app.activity.RequestPermissionsActivity;

/**
 * "前往设置" of the permission tip: opens the app's settings page; the screen checks the
 * permissions again when it comes back (request code 2).
 */
public final class AdListenerImpl implements DialogInterface.OnClickListener {
    public final RequestPermissionsActivity activity;

    public AdListenerImpl(RequestPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 2);
    }
}
