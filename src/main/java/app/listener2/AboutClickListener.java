package app.listener2;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;

import app.ui.BaseClickListener;

/**
 * Rows of the settings screen that open another screen: kind 0 the young-mode row (setting its
 * password), kind 1 about us.
 */
public final class AboutClickListener extends BaseClickListener {
    public final SettingActivity activity;
    public final int kind;

    public AboutClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, YoungSettingPassActivity.class));
        } else {
            SettingActivity.openAboutUs(activity);
        }
    }
}
