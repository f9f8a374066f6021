/*
 * Reverses the episode list shown in the source bottom popup and flips the activity's
 * sortDescending flag. It also switches the toggle's icon and label. The list is reversed in
 * place, and the adapter is told to redraw every item.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;

import java.util.Collections;

import app.ui.BaseClickListener;

public final class SourceOrderToggleListener extends BaseClickListener {
    public final ImageView icon;
    public final TextView label;
    public final VideoDetailActivity.SourceBottomPopupView popupView;

    public SourceOrderToggleListener(VideoDetailActivity.SourceBottomPopupView sourceBottomPopupView, ImageView imageView, TextView textView) {
        this.popupView = sourceBottomPopupView;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailActivity.SourceBottomPopupView sourceBottomPopupView = this.popupView;
        // The reversal changes the list the adapter holds, so notifyDataSetChanged is needed for
        // the view to show the new order.
        Collections.reverse(sourceBottomPopupView.getEpisodeItems());
        sourceBottomPopupView.getEpisodeAdapter().notifyDataSetChanged();
        boolean z = sourceBottomPopupView.activity.sortDescending;
        ImageView imageView = this.icon;
        TextView textView = this.label;
        // The flag is read before it is flipped. If it was true, the controls switch to the
        // icon_count_zheng icon and the 正序 text; if it was false, they switch to the
        // icon_count_dao icon and the 倒序 text.
        if (z) {
            imageView.setImageResource(R.drawable.icon_count_zheng);
            textView.setText("正序");
        } else {
            imageView.setImageResource(R.drawable.icon_count_dao);
            textView.setText("倒序");
        }
        VideoDetailActivity videoDetailActivity = sourceBottomPopupView.activity;
        // The flag is flipped after the controls are updated, so each click alternates the list
        // order, the icon and the label together.
        videoDetailActivity.sortDescending = !videoDetailActivity.sortDescending;
    }
}
