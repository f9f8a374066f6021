package app.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.TimerTask;

/**
 * A step run by a screen's Timer, by kind: 1 (phone login) and 3 (WeChat phone binding) open the
 * keyboard on the phone field once the screen is up; 4 is one second of the Recommend page's
 * insert-ad countdown: when adCountdown reaches 0 the insert ad is loaded on the main thread and
 * the countdown starts over from the length it had when the task was made.
 */
public final class CountdownTask extends TimerTask {
    public final Object target;
    public final int kind;
    /** Kind 4: seconds between two ads. */
    public final int period;

    public CountdownTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.period = kind == 4 ? ((RecommendFragment) target).adCountdown : 0;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        if (kind == 1 || kind == 3) {
            EditText phone = kind == 1 ? ((LoginPhoneActivity) target).mViewBinding.etPhone
                    : ((WxBindPhoneActivity) target).mViewBinding.etPhone;
            main.post(() -> {
                phone.requestFocus();
                InputMethodManager imm = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(phone, 0);
            });
            return;
        }
        RecommendFragment fragment = (RecommendFragment) target;
        fragment.adCountdown--;
        if (fragment.adCountdown > 0) {
            return;
        }
        fragment.adCountdown = period;
        main.post(() -> {
            if (fragment.isAdded()) {
                fragment.loadIndexAd();
            }
        });
    }
}
