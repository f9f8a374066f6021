/*
 * Shows recommended sub-items in the item_other_video layout. Each bind sets the name and loads
 * the cover with Glide, center-cropped with 6 dp rounded corners. It then attaches a
 * RecommendItemClickListener for that item to the row's content layout, which routes the click
 * back through this adapter's fragment.
 */
package app.recommend;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.RecommendListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

import util.ViewUtils;

public final class RecommendVideoAdapter extends BaseQuickAdapter<RecommendListBack.RecommendSubListBack, BaseViewHolder> {
    public final HomeRecommendFragment fragment;

    public RecommendVideoAdapter(HomeRecommendFragment homeRecommendFragment) {
        // The adapter starts with null data, so rows appear only once a list is set.
        super(R.layout.item_other_video, null);
        this.fragment = homeRecommendFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, RecommendListBack.RecommendSubListBack recommendSubListBack) {
        RecommendListBack.RecommendSubListBack recommendSubListBack2 = recommendSubListBack;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_video);
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(recommendSubListBack2.name);
        int defaultRow = HomeRecommendFragment.DEFAULT_ROW;
        HomeRecommendFragment homeRecommendFragment = this.fragment;
        // The built request and image view are passed to OutlinedHelpers.crossFadeInto with 300. A
        // new click listener is set on every bind, so a recycled row always opens the item it now
        // shows.
        androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (RequestBuilder) ((RequestBuilder) Glide.with(homeRecommendFragment.context).load(recommendSubListBack2.cover).placeholder(R.drawable.shape_default_6dp)).transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(homeRecommendFragment.context, 6.0f))), imageView);
        ((LinearLayout) baseViewHolder.getView(R.id.ll_content)).setOnClickListener(new RecommendItemClickListener(this, recommendSubListBack2));
    }
}
