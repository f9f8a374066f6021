/*
 * Click handler for the screen that sets the young-user mode code. Action 0 closes it. Any other
 * action stores the trimmed input as YOUNG_PASS in the default MMKV store, finishes every activity
 * still held by ActivityStack, and then starts YoungActivity.
 */
package app.listener2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;
import com.weltatra.ztdh.app.read.ActivityStack;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.ui.BaseClickListener;

public final class YoungSettingPassClickListener extends BaseClickListener {

    public final int action;
    public final YoungSettingPassActivity activity;

    public YoungSettingPassClickListener(YoungSettingPassActivity activity, int action) {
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
                // Trimmed input is stored as-is. An empty entry stores "", which
                // YoungCloseClickListener treats as no code.
                MMKV.defaultMMKV().putString("YOUNG_PASS",  ((AcSettingYoungPassBinding) YoungSettingPassActivity.getBinding3(activity)).etCode.getText().toString().trim());
                Iterator iterator = ActivityStack.instance.activities.iterator();
                while(iterator.hasNext()) {
                    WeakReference<Activity> activityWeakReference = (WeakReference)iterator.next();
                    // Weak references can be cleared once their activity is collected, so only
                    // live entries are finished.
                    if (activityWeakReference.get() != null){
                        ((Activity)activityWeakReference.get()).finish();
                    }
                }
                // The new screen is started after the sweep so it isn't among the activities being
                // finished.
                activity.startActivity(new Intent(activity, YoungActivity.class));
            }
        }
    }
}
