package listeners;

import android.text.TextUtils;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.ApiCallback;

/**
 * The home screen's switch config answers. Kind 1 sets up the tab fragments (also when the
 * switches can't be had); kind 0 then goes where the "type" the screen was opened with says, as
 * {@link HomeActivity#onNewIntent} does.
 */
public final class InitCallback implements ApiCallback {
    public final HomeActivity activity;
    public final int kind;

    public InitCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        start();
    }

    @Override
    public void onError(Exception e) {
        start();
    }

    private void start() {
        if (kind == 1) {
            if (activity.tabFragments == null) {
                HomeActivity.initFragments(activity);
            }
            return;
        }
        String type = activity.getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            activity.getWindow().getDecorView().postDelayed(new HeadBackDialogListener(activity, type, type.equals("fuli") ? 0 : 1), 600L);
        }
    }
}
