/*
 * Binds each RecommendBannerBack to the banner's image view by loading its img with Glide, using
 * the fragment's context for both the request and the dp-to-pixel conversion.
 */
package app.recommend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.library.net.bean.RecommendBannerBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import image.GlideUrlHelper;
import util.ViewUtils;

import java.util.List;

public final class RecommendBannerAdapter extends BannerImageAdapter<RecommendBannerBack> {
    public final HomeRecommendFragment fragment;

    public RecommendBannerAdapter(HomeRecommendFragment homeRecommendFragment, List list) {
        super(list);
        this.fragment = homeRecommendFragment;
    }

    @Override // com.youth.banner.adapter.BannerImageAdapter
    public final void onBindView(BannerImageHolder bannerImageHolder, RecommendBannerBack recommendBannerBack, int position, int size) {
        // The image is center-cropped first and then given 8 dp rounded corners (converted to
        // pixels), so the rounding applies to the cropped bounds. The placeholder shows while it
        // loads, and a 300 ms cross-fade follows.
        int defaultRow = HomeRecommendFragment.DEFAULT_ROW;
        HomeRecommendFragment homeRecommendFragment = this.fragment;
        ((RequestBuilder) ((RequestBuilder) Glide.with(homeRecommendFragment.context).load(recommendBannerBack.img).placeholder(R.drawable.shape_default_8dp)).transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(homeRecommendFragment.context, 8.0f)))).transition(GlideUrlHelper.crossFade(300)).into(bannerImageHolder.imageView);
    }
}
