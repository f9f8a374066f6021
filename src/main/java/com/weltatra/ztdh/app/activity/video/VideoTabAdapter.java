/*
 * One adapter class for two lists in the video detail screen, told apart by the type each
 * constructor sets. Type 0, from the first constructor, binds OtherTopBean tabs using either the
 * dialog tab layout or the inline tab layout, and shows an animated GIF marker on the selected
 * tab. Type 1, from the second constructor, binds VideoDetailRecommendBack items as rounded,
 * center-cropped cover images with a name.
 */
package com.weltatra.ztdh.app.activity.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoDetailRecommendBack;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

import util.ViewUtils;

public final class VideoTabAdapter extends BaseQuickAdapter {
    /**
     * Fixed by the constructor. convert casts each item according to it, so an item of the wrong
     * kind throws ClassCastException.
     */
    public final int type;
    public final VideoDetailActivity activity;

    public VideoTabAdapter(VideoDetailActivity videoDetailActivity, boolean z, ArrayList arrayList) {
        // When z is true the dialog tab layout is used, and when it is false the inline tab layout
        // is used. Both bind tv_type and iv_tag.
        super(z ? R.layout.item_count_dialog_tab : R.layout.item_count_tab, arrayList);
        this.type = 0;
        this.activity = videoDetailActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        int i = this.type;
        VideoDetailActivity videoDetailActivity = this.activity;
        switch (i) {
            case 0:
                OtherTopBean otherTopBean = (OtherTopBean) obj;
                TextView textView = (TextView) baseViewHolder.getView(R.id.tv_type);
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_tag);
                textView.setText(otherTopBean.getType());
                // Unselected tabs hide the marker with GONE (8). Rows are recycled, so this also
                // clears a marker left from an earlier binding.
                if (!otherTopBean.isSelected()) {
                    imageView.setVisibility(8);
                    return;
                } else {
                    imageView.setVisibility(0);
                    // Animated marker on the selected tab
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(VideoDetailActivity.contextForTabIcon(videoDetailActivity))
                            .asGif();
                    // Glide loads the selected drawable as a GIF into the marker view each time a
                    // selected row is bound.
                    request.load(R.drawable.selected).into(imageView);
                    return;
                }
            default:
                VideoDetailRecommendBack videoDetailRecommendBack = (VideoDetailRecommendBack) obj;
                ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_video);
                // The request is sized to the view's current width and height and cached with
                // DiskCacheStrategy.ALL. It shows a 6dp placeholder and is center-cropped, then
                // rounded by 6dp converted to pixels. It is handed to crossFadeInto together with
                // 300 and the target view.
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                        com.bumptech.glide.Glide.with(VideoDetailActivity.contextForCover(videoDetailActivity))
                                .load(videoDetailRecommendBack.cover).override(imageView2.getWidth(), imageView2.getHeight())
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_default_6dp)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dp2px(VideoDetailActivity.contextForCorner(videoDetailActivity), 6.0f))),
                        imageView2);
                baseViewHolder.setText(R.id.tv_name, videoDetailRecommendBack.name);
                return;
        }
    }

    public VideoTabAdapter(VideoDetailActivity videoDetailActivity) {
        // The type 1 adapter starts without a data list.
        super(R.layout.item_other_recommed_video, null);
        this.type = 1;
        this.activity = videoDetailActivity;
    }
}
