package com.weltatra.ztdh.app.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.library.net.bean.VideoModel;
import com.library.net.view.DYLoadingView;

import java.util.List;

import app.cache.proxy.CacheProxy;
import app.video.click.ViewHolderTag;

/**
 * Pages of the vertical short-video pagers, one per VideoModel. A video page is a frame with the
 * episode's overlay (TikTokView) showing its cover; the screen puts its one player into the frame
 * of the page that plays. An ad page is a frame the feed's ad goes into, with a loading line. Each
 * page carries a ViewHolderTag with its position and views. A video page's video is preloaded
 * (CacheProxy's entries) while the page is bound.
 */
public class Tiktok2Adapter extends PagerAdapter {
    private final List<VideoModel> videoModels;

    public Tiktok2Adapter(List<VideoModel> videoModels) {
        this.videoModels = videoModels;
    }

    @Override
    public int getCount() {
        return videoModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VideoModel model = videoModels.get(position);
        FrameLayout page = new FrameLayout(container.getContext());
        ViewHolderTag tag = new ViewHolderTag();
        tag.position = position;
        if (model.isAd()) {
            tag.adView = new FrameLayout(container.getContext());
            tag.adContainer = tag.adView;
            page.addView(tag.adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tag.loadingView = new DYLoadingView(container.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4);
            params.gravity = android.view.Gravity.CENTER;
            page.addView(tag.loadingView, params);
        } else {
            tag.tikTokView = new TikTokView(container.getContext());
            page.addView(tag.tikTokView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(model.getThumb()).into(tag.tikTokView.thumbView);
            tag.container = page;
            tag.playerContainer = page;
            tag.url = model.getUrl();
            CacheProxy.getInstance(container.getContext()).addEntry(tag.url);
        }
        page.setTag(tag);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        CacheProxy.getInstance(container.getContext()).removeEntry(((ViewHolderTag) ((View) object).getTag()).url);
        container.removeView((View) object);
    }

    /**
     * A page keeps its place while its position still holds a list item of the same kind, so
     * pages added at the end leave the playing page alone.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        ViewHolderTag tag = (ViewHolderTag) ((View) object).getTag();
        if (tag.position < videoModels.size() && videoModels.get(tag.position).isAd() == (tag.tikTokView == null)) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }
}
