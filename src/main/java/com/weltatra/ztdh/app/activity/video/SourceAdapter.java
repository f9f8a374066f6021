/*
 * Lists the film's sources as tabs, each with its name and, for the one whose isSelect is set, an
 * animated selected mark loaded with Glide.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoDetailBack;
import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * The film's sources (players), the selected one marked as the selected episode is.
 */
public final class SourceAdapter extends BaseQuickAdapter<VideoDetailBack.SourceDTO, BaseViewHolder> {
    public final VideoDetailActivity activity;

    public SourceAdapter(VideoDetailActivity activity, List<VideoDetailBack.SourceDTO> sources) {
        super(R.layout.item_count_tab, sources);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailBack.SourceDTO source) {
        holder.setText(R.id.tv_type, source.name);
        android.widget.ImageView tag = holder.getView(R.id.iv_tag);
        // Both branches set visibility because holders are reused: a holder that once showed the
        // mark for a selected source would keep it otherwise.
        if (source.isSelect) {
            tag.setVisibility(View.VISIBLE);
            Glide.with(activity).asGif().load(R.drawable.selected).into(tag);
        } else {
            tag.setVisibility(View.GONE);
        }
    }
}
