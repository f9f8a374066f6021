/*
 * Handles clicks for a ShortVideoHolder. Action 0 finishes the holder's activity, and any other
 * action asks LocalShortVideoActivity to load a reward ad for the holder's data.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.ui.BaseClickListener;

public final class ShortVideoClickListener extends BaseClickListener {
    public final int action;
    public final ShortVideoHolder owner;

    public ShortVideoClickListener(ShortVideoHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.activity.finish();
                break;
            default:
                LocalShortVideoActivity.loadRewardAd(owner.activity, owner.data);
                break;
        }
    }
}
