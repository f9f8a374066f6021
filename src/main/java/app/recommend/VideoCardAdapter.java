/*
 * Binds each VideoBack to a video card in the JCDJFragment grid. It loads a rounded,
 * centre-cropped cover with Glide, and fills in the name, episode count, first category and
 * formatted play count. It also shows at most one corner tag, taken from the label with the
 * highest weight.
 */
package app.recommend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

import app.ui.VideoHelper;
import util.ViewUtils;

import io.github.xiaofeidev.round.RoundImageView;

import java.util.ArrayList;

public final class VideoCardAdapter extends BaseQuickAdapter<VideoBack, BaseViewHolder> {
    /**
     * The fragment supplies the context for Glide, the dp conversion and the cover request.
     */
    public final JCDJFragment fragment;

    public VideoCardAdapter(JCDJFragment context, ArrayList<VideoBack> list) {
        super(R.layout.item_other_video, list);
        this.fragment = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBack item) {
        ImageView iv_video = helper.getView(R.id.iv_video);
        // The cover request is built with a 6dp rounded-corner transform and caches all variants
        // on disk. It is passed together with the constant 300 and the ImageView to
        // OutlinedHelpers.crossFadeInto.
        androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, Glide.with(fragment.context)
                .as(Drawable.class)
                .load(item.cover)
                .override(iv_video.getWidth(), iv_video.getHeight())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shape_default_6dp)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dp2px(fragment.context, 6.0F))),
                iv_video);
        helper.setText(R.id.tv_name, item.name);
        // For example, totalEpisode 80 shows "80集全".
        helper.setText(R.id.count, item.totalEpisode + "集全");
        // TextUtils.isEmpty covers both null and "", and either one falls back to 都市.
        if (TextUtils.isEmpty(item.classify)) {
            helper.setText(R.id.type, "都市");
        } else {
            // The ASCII comma is checked first. "古装,甜宠" shows "古装", "古装，甜宠" shows "古装", and
            // "a，b,c" splits on the ASCII comma and shows "a，b".
            if (item.classify.contains(","))
                helper.setText(R.id.type, item.classify.split(",")[0]);
            else if (item.classify.contains("，"))
                helper.setText(R.id.type, item.classify.split("，")[0]);
            else
                helper.setText(R.id.type, item.classify);
        }
        helper.setText(R.id.playNum, VideoHelper.formatCount(item.playTotalNum));

        RoundImageView tag = helper.getView(R.id.tag);
        if (item.labelList != null && !item.labelList.isEmpty()) {
            // The first label is the starting choice, and only a strictly greater weight replaces
            // it. For example, weights 2, 5, 5 pick the second label.
            VideoBack.LabelListBean tagVal = item.labelList.get(0);
            for (VideoBack.LabelListBean v : item.labelList) {
                if (v.weight > tagVal.weight)
                    tagVal = v;
            }
            tag.setVisibility(View.VISIBLE);
            // vip, new, sf
            if (tagVal.flag.equals("VIP")) {
                tag.setImageResource(R.drawable.ic_tag_vip);
            } else if (tagVal.flag.equals("NEW")) {
                tag.setImageResource(R.drawable.ic_tag_new);
            } else if (tagVal.flag.equals("CUSTOMIZE")) {
                tag.setImageResource(R.drawable.ic_tag_sf);
            } else
                tag.setVisibility(View.GONE);
        } else {
            // The tag is hidden explicitly because a recycled card may still show the previous
            // item's tag.
            tag.setVisibility(View.GONE);
        }
    }
}
