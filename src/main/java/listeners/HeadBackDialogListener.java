package listeners;

import com.weltatra.ztdh.app.activity.HomeActivity;

/**
 * Posted by the home screen to act on a "type" it was opened with: mode 0 goes to the welfare
 * tab, mode 1 to the Recommend tab and ranking page the type names.
 */
public final class HeadBackDialogListener implements Runnable {
    public final HomeActivity activity;
    public final String type;
    public final int mode;

    public HeadBackDialogListener(HomeActivity activity, String type, int mode) {
        this.activity = activity;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            HomeActivity.dispatchFuliClick(activity, type);
        } else {
            HomeActivity.dispatchChooseClick(activity, type);
        }
    }
}
