package window;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * System bar settings of a screen's window.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    /**
     * With false the content is laid out behind the status and navigation bars.
     */
    public static void setFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /**
     * With true the status bar draws dark icons (for a light page), with false light ones.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
