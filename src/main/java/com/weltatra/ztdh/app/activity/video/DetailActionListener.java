package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * The film player's lists and progress, by kind: 0 a source picked, 1 an episode picked, 2 a
 * "more like this" film picked, 3 the player's progress (see VideoDetailProgressListener).
 */
public final class DetailActionListener extends VideoDetailProgressListener implements OnItemClickListener {
    public final int kind;

    public DetailActionListener(VideoDetailActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (kind) {
            case 0:
                activity.selectSource(activity.getSourceList().get(position));
                break;
            case 1:
                activity.selectEpisode(position, activity.episodeList.get(position));
                break;
            default:
                VideoDetailActivity.onRecommendItemClick(activity, adapter, position);
                break;
        }
    }
}
