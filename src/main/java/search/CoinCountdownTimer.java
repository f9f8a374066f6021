/*
 * Binds each found title to its item view: the cover is loaded with Glide tied to the activity,
 * then the name and an episode label are set.
 */
package search;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import java.util.ArrayList;

import util.ViewUtils;

/**
 * The titles found by the category filter: cover, name and episode count.
 */
public final class CoinCountdownTimer extends BaseQuickAdapter<VideoBack, BaseViewHolder> {
    public final CheckTypeActivity activity;

    public CoinCountdownTimer(CheckTypeActivity activity, ArrayList<VideoBack> list) {
        super(R.layout.item_other_type_video, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBack item) {
        ImageView cover = holder.getView(R.id.iv_video);
        // The request caches on disk with DiskCacheStrategy.ALL and shows the default shape as a
        // placeholder while loading. It centre-crops the picture, then rounds its corners by 6dp
        // converted to pixels. The built request, 300 and the view are handed to crossFadeInto.
        androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, Glide.with(activity).as(Drawable.class).load(item.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shape_default_6dp)
                .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(activity, 6))), cover);
        holder.setText(R.id.tv_name, item.name);
        // A count of 0 or less leaves the label empty; 24 shows as "24集".
        holder.setText(R.id.count, item.totalEpisode > 0 ? item.totalEpisode + "集" : "");
    }
}
