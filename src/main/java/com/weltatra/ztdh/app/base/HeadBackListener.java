package com.weltatra.ztdh.app.base;

import android.view.View;

/**
 * The back arrow of a screen's title bar: kind 0 (the toolbar's navigation icon) goes back as the
 * back key does, any other kind closes the screen.
 */
public final class HeadBackListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public HeadBackListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }
}
