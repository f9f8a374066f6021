/*
 * Binds short-video entries into item_recommend_video rows for a RecommendShortVideoDialog, and
 * each row shows the entry's cover and name. BaseQuickAdapter calls convert once per bound row.
 * The cover request is built with Glide, fully disk-cached and transformed, then handed with 300
 * and the target ImageView to OutlinedHelpers.crossFadeInto.
 */
package com.weltatra.ztdh.app.util;

import util.ViewUtils;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

import app.ui.RecommendShortVideoDialog;

// 金币视频列表 Adapter
public class DialogManager$9$CoinVideoAdapter extends BaseQuickAdapter<WelfareBean.ShortBean, BaseViewHolder> {
    public final RecommendShortVideoDialog host;

    public DialogManager$9$CoinVideoAdapter(RecommendShortVideoDialog host, ArrayList list) {
        // Every row uses item_recommend_video, which must contain the iv_video and tv_name views
        // that convert looks up.
        super(R.layout.item_recommend_video, list);
        this.host = host;
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, WelfareBean.ShortBean obj) {
        WelfareBean.ShortBean shortBean = (WelfareBean.ShortBean) obj;
        ImageView videoCover = (ImageView) viewHolder.getView(R.id.iv_video);
        // The dialog's activity supplies the application context for Glide, which ties the load to
        // the app's lifecycle rather than the activity's. It also supplies the density for the
        // corner radius, e.g. 6dp becomes 18px at density 3.
        RecommendShortVideoDialog dialog = this.host;
        // Load the cover with a center crop and 6dp rounded corners
        androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(dialog.activity.getApplicationContext()).load(shortBean.cover).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(dialog.activity, 6.0F))), videoCover);
        viewHolder.setText(R.id.tv_name, shortBean.name);
    }
}
