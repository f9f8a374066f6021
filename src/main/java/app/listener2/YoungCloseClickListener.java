/*
 * Click handler for the screen that turns off the young-user mode. Action 0 closes it. Any other
 * action compares the typed code with the YOUNG_PASS value in the default MMKV store. A match
 * clears the stored code and opens HomeActivity, and a mismatch shows an error toast.
 */
package app.listener2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;
import com.tencent.mmkv.MMKV;

import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class YoungCloseClickListener extends BaseClickListener {

    public final int action;
    public final YoungCloseActivity activity;

    public YoungCloseClickListener(YoungCloseActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                // An empty stored value means no code was set, and that case never unlocks, even
                // for empty input.
                String young_pass = MMKV.defaultMMKV().getString("YOUNG_PASS", "");
                // The input is trimmed, so stored "1234" matches a typed " 1234 ".
                String input = ((AcSettingYoungPassBinding) YoungCloseActivity.getBinding4(activity)).etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(young_pass) && input.equals(young_pass)) {
                    // Resetting to "" is what marks the mode as off for the next check.
                    MMKV.defaultMMKV().putString("YOUNG_PASS", "");
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                } else {
                    ToastUtils.showToast(activity, "密码错误请重试！");
                }
            }
        }
    }
}
