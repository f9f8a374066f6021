/*
 * Shows VideoBack items in the item_other_type_video layout. Each bind loads the cover with Glide,
 * cached on disk, at the image view's current size with a 6 dp rounded crop, and sets the name and
 * episode count. It then picks one badge from the label with the highest weight.
 */
package app.recommend;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;

import util.ViewUtils;

import io.github.xiaofeidev.round.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoTypeAdapter extends BaseQuickAdapter<VideoBack, BaseViewHolder> {
    public final JCCommonFragment fragment;

    public VideoTypeAdapter(JCCommonFragment jCCommonFragment, ArrayList arrayList) {
        super(R.layout.item_other_type_video, arrayList);
        this.fragment = jCCommonFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, VideoBack videoBack) {
        VideoBack videoBack2 = videoBack;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_video);
        int defaultRow = JCCommonFragment.DEFAULT_ROW;
        JCCommonFragment jCCommonFragment = this.fragment;
        // override takes the view's current width and height, and DiskCacheStrategy.ALL keeps both
        // the source and the transformed image on disk.
        androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(jCCommonFragment.context).as(Drawable.class).load(videoBack2.cover).override(imageView.getWidth(), imageView.getHeight())).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.shape_default_6dp)).transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(jCCommonFragment.context, 6.0f))), imageView);
        baseViewHolder.setText(R.id.tv_name, videoBack2.name);
        // Example: a totalEpisode of 24 gives "24" followed by the fixed suffix.
        baseViewHolder.setText(R.id.count, videoBack2.totalEpisode + "集全");
        RoundImageView roundImageView = (RoundImageView) baseViewHolder.getView(R.id.tag);
        List<VideoBack.LabelListBean> list = videoBack2.labelList;
        // A null or empty labelList hides the badge (GONE), so a recycled row never keeps an old
        // tag.
        if (list != null && !list.isEmpty()) {
            // Finds the label with the highest weight, starting from the first; only a strictly
            // greater weight replaces it, so ties keep the earlier label. Example: weights [3, 5,
            // 5] pick the second label.
            VideoBack.LabelListBean labelListBean = list.get(0);
            Iterator it = videoBack2.labelList.iterator();
            while (it.hasNext()) {
                VideoBack.LabelListBean labelListBean2 = (VideoBack.LabelListBean) it.next();
                if (labelListBean2.weight > labelListBean.weight) {
                    labelListBean = labelListBean2;
                }
            }
            // The badge is made visible before the flag is checked, and any flag other than VIP,
            // NEW or CUSTOMIZE hides it again.
            roundImageView.setVisibility(0);
            // flag is compared case-sensitively, so "vip" matches none of the three and hides the
            // badge.
            if (labelListBean.flag.equals("VIP")) {
                roundImageView.setImageResource(R.drawable.ic_tag_vip);
                return;
            }
            if (labelListBean.flag.equals("NEW")) {
                roundImageView.setImageResource(R.drawable.ic_tag_new);
            } else if (labelListBean.flag.equals("CUSTOMIZE")) {
                roundImageView.setImageResource(R.drawable.ic_tag_sf);
            } else {
                roundImageView.setVisibility(8);
            }
        } else {
            roundImageView.setVisibility(8);
        }
    }
}
