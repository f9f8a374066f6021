package permissions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

import actions.ClickCallback;

/**
 * One run of runtime permission requests: what is asked, where the answers go, and the
 * permissions sorted by their answer as the {@link PermissionStep}s get them.
 */
public final class PermissionRequest {
    /** The screen asking. */
    public FragmentActivity activity;
    /** The fragment asking, when not the screen itself. */
    public Fragment fragment;
    /** Asked in the dialog. */
    public Set<String> permissions;
    /** Background location, before Android 10 granted with the foreground one. */
    public Set<String> backgroundPermissions;
    /** Background location is asked after the foreground permissions (Android 11 and later). */
    public boolean separateBackgroundLocation;
    public Set<String> grantedPermissions;
    public Set<String> deniedPermissions;
    /** Denied with "don't ask again": only the settings page can grant them. */
    public Set<String> permanentlyDeniedPermissions;
    /** Asked and not yet answered. */
    public Set<String> pendingPermissions;
    /** Whose reason was shown to the user. */
    public Set<String> explainedPermissions;
    /** Run when the last step is done. */
    public Runnable dismissCallback;
    /** Told the permissions denied for good. */
    public ClickCallback confirmCallback;
}
