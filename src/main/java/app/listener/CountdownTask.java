/*
 * A TimerTask with two jobs, picked by mode. Mode 0 opens the soft keyboard on the etCode field of
 * the given WxBindPasswordActivity. Any other mode decrements that activity's countdownSeconds and
 * then posts a runnable to the UI thread.
 */
package app.listener;

import android.view.inputmethod.InputMethodManager;

import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final int mode;
    public final WxBindPasswordActivity activity;

    public CountdownTask(WxBindPasswordActivity wxBindPasswordActivity, int i) {
        this.mode = i;
        this.activity = wxBindPasswordActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(((AcLoginPasswordBinding) WxBindPasswordActivity.getBindingHolder1(this.activity)).etCode, 0);
                return;
            default:
                WxBindPasswordActivity wxBindPasswordActivity = this.activity;
                // The decrement runs on the Timer thread before the runnable is queued with
                // runOnUiThread, so that runnable sees the value already lowered.
                wxBindPasswordActivity.countdownSeconds--;
                this.activity.runOnUiThread(new androidx.camera.core.impl.SharedRunnable(this, 24));
                return;
        }
    }
}
