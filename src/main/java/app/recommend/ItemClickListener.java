/*
 * One object serves both the section list and the banner of HomeRecommendFragment. A row tap sends
 * the tapped section's id and name to VideoTypeListActivity, and a banner tap wraps the banner in
 * a VideoBack for VideoHelper.
 */
package app.recommend;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.net.bean.RecommendBannerBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.youth.banner.listener.OnBannerListener;

import app.ui.VideoHelper;

/**
 * Taps on the recommend page: a section row opens the section's whole list (VideoTypeListActivity
 * with the section's id and name), a banner opens its title.
 */
public final class ItemClickListener implements OnItemClickListener, OnBannerListener<RecommendBannerBack> {
    public final HomeRecommendFragment fragment;

    public ItemClickListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes straight into the adapter's data, which must hold RecommendListBack
        // items; the cast fails if this listener is set on another adapter.
        RecommendListBack section = (RecommendListBack) adapter.getData().get(position);
        Intent intent = new Intent(fragment.context, VideoTypeListActivity.class);
        intent.putExtra("id", section.id);
        intent.putExtra("title", section.name);
        fragment.startActivity(intent);
    }

    @Override
    public void OnBannerClick(RecommendBannerBack data, int position) {
        // Only the banner's id and typeId are copied; every other field of the new VideoBack keeps
        // its default value.
        VideoBack videoBack = new VideoBack();
        videoBack.id = data.id;
        videoBack.typeId = data.typeId;
        VideoHelper.openDetailByType(fragment.getActivity(), videoBack);
    }
}
