package actions;

import android.content.SharedPreferences;

import com.weltatra.ztdh.app.activity.RequestPermissionsActivity;

import java.util.Set;

/**
 * Told by a permission request which permissions were denied for good. Kind 27 (the permission
 * tip screen) remembers them in the screen's preferences, so the next request for them offers the
 * settings page instead of the dialog.
 */
public final class ClickCallback {
    public final RequestPermissionsActivity activity;
    public final int kind;

    public ClickCallback(RequestPermissionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onPermanentlyDenied(Set<String> permissions) {
        SharedPreferences.Editor editor = RequestPermissionsActivity.getSettings(activity).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }
}
