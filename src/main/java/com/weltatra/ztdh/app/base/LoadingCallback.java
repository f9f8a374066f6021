package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.view.View;

import com.weltatra.ztdh.app.R;

import loadstate.StateCallback;

/**
 * LoadSir state of a page whose data is on its way; taps do nothing.
 */
public class LoadingCallback extends StateCallback {

    @Override
    protected int onCreateView() {
        return R.layout.custom_loading_dialog;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
