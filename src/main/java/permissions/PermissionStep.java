package permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A step of a {@link PermissionRequest}: kind 1 asks the permissions of the request, kind 0 asks
 * background location once a foreground location permission is granted (when the request asks it
 * separately). When done the step starts {@link #next}, the last one runs the request's
 * dismissCallback.
 */
public final class PermissionStep {
    public final PermissionRequest request;
    public final int kind;
    public PermissionStep next;

    public PermissionStep(PermissionRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    public void start() {
        Set<String> asked = new HashSet<>();
        if (kind == 1) {
            asked.addAll(request.permissions);
            // Before Android 10 background location comes with the foreground permission.
            request.grantedPermissions.addAll(request.backgroundPermissions);
        } else if (request.separateBackgroundLocation
                && (isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            asked.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        for (String permission : asked) {
            if (isGranted(permission)) {
                request.grantedPermissions.add(permission);
            } else {
                request.pendingPermissions.add(permission);
            }
        }
        if (request.pendingPermissions.isEmpty()) {
            finish();
            return;
        }
        String[] pending = request.pendingPermissions.toArray(new String[0]);
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = request.activity.getActivityResultRegistry().register("permission_step_" + kind,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    onResult(result);
                });
        launcher[0].launch(pending);
    }

    private void onResult(Map<String, Boolean> result) {
        Set<String> forever = new HashSet<>();
        for (String permission : new ArrayList<>(request.pendingPermissions)) {
            request.pendingPermissions.remove(permission);
            if (Boolean.TRUE.equals(result.get(permission)) || isGranted(permission)) {
                request.grantedPermissions.add(permission);
                request.deniedPermissions.remove(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission)) {
                request.deniedPermissions.add(permission);
            } else {
                request.permanentlyDeniedPermissions.add(permission);
                forever.add(permission);
            }
        }
        if (!forever.isEmpty() && request.confirmCallback != null) {
            request.confirmCallback.onPermanentlyDenied(forever);
        }
        finish();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(request.activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void finish() {
        if (next != null) {
            next.start();
        } else if (request.dismissCallback != null) {
            request.dismissCallback.run();
        }
    }
}
