/*
 * Click handler for the settings screen, with the action code chosen at construction. The actions
 * are close, a platform lookup through AppHolder, cache clearing, a forced config refresh, logout
 * and account deletion. Logout and deletion both depend on the activity's type field, where 0
 * blocks them with a toast.
 */
package app.listener2;

import app.util2.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LogOffActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.AcSettingBinding;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class SettingClickListener extends BaseClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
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
            case 1: {
                // The false flag and the action code 10 are passed on unchanged to AppHolder and
                // ActionCallback.
                AppHolder.instance.getPlatform(new ActionCallback(this, 10), false);
                return;
            }
            case 2: {
                Context context = SettingActivity.getActivityContext7(activity);
                // Internal cache is cleared unconditionally. External cache is cleared only when
                // storage is mounted, because getExternalCacheDir can return null otherwise.
                AppUtils.deleteRecursively(context.getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AppUtils.deleteRecursively(context.getExternalCacheDir());
                }
                ToastUtils.showToast(SettingActivity.getActivityContext8(activity), "已清除");
                ((AcSettingBinding) SettingActivity.getActivityBinding2(activity)).tvCache.setText("0K");
                return;
            }
            case 3: {
                AppHolder.instance.refreshConfig(activity, true);
                return;
            }
            case 4: {//用户登出
                // type 0 is the logged-out state, going by the toast. Only other values proceed to
                // the logout request.
                if (activity.type == 0) {
                    ToastUtils.showToast(SettingActivity.getActivityContext9(activity), "当前未登录,不可退出登录");
                } else {
                    SettingActivity.requestLogOut(activity);
                }
                return;
            }
            default: {//用户注销
                // The same logged-out check guards account deletion, which opens LogOffActivity.
                if (activity.type == 0) {
                    ToastUtils.showToast(SettingActivity.getActivityContext10(activity), "当前未登录,不可注销");
                } else {
                    activity.startActivity(new Intent(SettingActivity.getActivityContext3(activity), LogOffActivity.class));
                }
            }
        }
    }
}
