package com.weltatra.ztdh.app.base;

import com.weltatra.ztdh.app.R;

import loadstate.StateCallback;

/**
 * LoadSir state of a page whose request failed; a tap loads it again.
 */
public class ErrorCallback extends StateCallback {

    @Override
    protected int onCreateView() {
        return R.layout.view_common_error;
    }
}
