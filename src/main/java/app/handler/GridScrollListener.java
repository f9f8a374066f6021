package app.handler;

import android.view.View;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;

import app.ui.BaseClickListener;

/**
 * The "more" button of the home drama feed: opens the playing drama in the drama player, once
 * its detail is known.
 */
public final class GridScrollListener extends BaseClickListener {
    public final HomeDrawListener listener;

    public GridScrollListener(HomeDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener.fragment.videoDetail == null) {
            return;
        }
        CSJShortVideoDetailActivity.startActivity(listener.fragment.context, listener.fragment.videoDetail.typeId,
                listener.fragment.videoDetail.id, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
    }
}
