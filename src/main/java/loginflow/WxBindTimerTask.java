package loginflow;

import app.listener.CountdownTask;

import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

/**
 * The name WxBindPasswordActivity gives its CountdownTask: mode 0 opens the keyboard on the code
 * field, any other value ticks the resend countdown.
 */
public final class WxBindTimerTask extends CountdownTask {

    public WxBindTimerTask(WxBindPasswordActivity wxBindPasswordActivity, int i) {
        super(wxBindPasswordActivity, i);
    }
}
