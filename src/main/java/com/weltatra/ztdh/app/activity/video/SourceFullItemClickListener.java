/*
 * Passes a pick in the full-screen side sheet to the film activity as a source or episode choice.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * A pick in the full-screen player's side sheet: 0 a source, 1 an episode.
 */
public final class SourceFullItemClickListener implements OnItemClickListener {
    public final VideoDetailActivity.SourceFullPopupView popupView;
    public final int kind;

    public SourceFullItemClickListener(VideoDetailActivity.SourceFullPopupView popupView, int kind) {
        this.popupView = popupView;
        this.kind = kind;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        VideoDetailActivity activity = popupView.activity;
        if (kind == 0) {
            activity.selectSource(activity.getSourceList().get(position));
        } else {
            // Unlike the bottom sheet, the position is used directly as the index into
            // episodeList, so this sheet's list must be in the same order as it.
            activity.selectEpisode(position, activity.episodeList.get(position));
        }
    }
}
