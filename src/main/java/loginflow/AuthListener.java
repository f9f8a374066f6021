package loginflow;

import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

/**
 * Listener the one-tap login screen keeps once the SDK is set up with its token. The SDK answers
 * through the screen's AlicomFusionAuthCallBack; this one only holds the screen.
 */
public final class AuthListener {
    public final NewLoginPhoneActivity activity;

    public AuthListener(NewLoginPhoneActivity newLoginPhoneActivity) {
        this.activity = newLoginPhoneActivity;
    }
}
