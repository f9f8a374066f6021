package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.net.bean.OtherTopBean;

/**
 * A pick in the film player's source and episode sheet: 0 a source, 1 an episode. The sheet's
 * episodes may be shown in reverse, so the episode picked is found by its place in the film's list.
 */
public final class SourceBottomItemClickListener implements OnItemClickListener {
    public final VideoDetailActivity.SourceBottomPopupView popupView;
    public final int kind;

    public SourceBottomItemClickListener(VideoDetailActivity.SourceBottomPopupView popupView, int kind) {
        this.popupView = popupView;
        this.kind = kind;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        VideoDetailActivity activity = popupView.activity;
        if (kind == 0) {
            activity.selectSource(activity.getSourceList().get(position));
        } else {
            OtherTopBean bean = popupView.getEpisodeItems().get(position);
            activity.selectEpisode(activity.episodeList.indexOf(bean), bean);
        }
    }
}
