package loginflow;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

/**
 * Mode 0 closes the code screen of the phone binding; any other mode sends the code again.
 */
public final class WxBindClickListener extends BaseClickListener {
    public final int mode;
    public final WxBindPasswordActivity activity;

    public WxBindClickListener(WxBindPasswordActivity wxBindPasswordActivity, int i) {
        this.mode = i;
        this.activity = wxBindPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                WxBindPasswordActivity.requestPhoneCode(this.activity);
                return;
        }
    }
}
