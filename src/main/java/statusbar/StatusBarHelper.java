package statusbar;

import android.view.Window;

import window.WindowUtil;

/**
 * Status bar helper of the coin price and team-level screens.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Whether the content leaves room for the system bars; false draws it under the status bar.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowUtil.setFitsSystemWindows(window, fits);
    }
}
