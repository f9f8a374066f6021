package app.listener;

import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;

import java.util.TimerTask;

/**
 * TimerTask of LoginPasswordActivity, the same two jobs as CountdownTask: mode 0 opens the soft
 * keyboard on the code field, and any other value ticks the resend countdown down by one.
 */
public final class LoginPasswordTimerTask extends TimerTask {
    public final int mode;
    public final LoginPasswordActivity activity;

    public LoginPasswordTimerTask(LoginPasswordActivity loginPasswordActivity, int i) {
        this.mode = i;
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.mViewBinding.etCode, 0);
                return;
            default:
                // Decremented on the timer thread; the label is updated on the UI thread.
                this.activity.countdownSeconds--;
                this.activity.runOnUiThread(this::showCountdown);
                return;
        }
    }

    /**
     * Shows the seconds left; at zero the timer stops and the label can be tapped to resend.
     */
    public final void showCountdown() {
        LoginPasswordActivity loginPasswordActivity = this.activity;
        if (loginPasswordActivity.countdownSeconds > 0) {
            loginPasswordActivity.mViewBinding.tvResend.setText(loginPasswordActivity.countdownSeconds + "s");
            return;
        }
        if (loginPasswordActivity.countdownTimer != null) {
            loginPasswordActivity.countdownTimer.cancel();
            loginPasswordActivity.countdownTimer = null;
        }
        loginPasswordActivity.mViewBinding.tvResend.setTextColor(ContextCompat.getColor(loginPasswordActivity, R.color.main_important_color));
        loginPasswordActivity.mViewBinding.tvResend.setText("重新发送");
    }
}
