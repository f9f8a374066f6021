/*
 * Shows the paged collection list in a grid, with one advertising banner kept as an adapter
 * footer. initView builds the adapter over list, calls loadBanner, and routes refresh and
 * load-more through MultiCallback; initData and loadData both request the current page through
 * loadCollectList, whose result goes to CollectListConsumer. loadBanner reads an ad switch and
 * either shows a configured picture ad or asks the TT ad SDK for an express banner, handled by
 * CollectBannerListener. refreshCollect resets the paging state and banner before asking for page
 * 1 again. onDestroy releases any stored express ad.
 */
package com.weltatra.ztdh.app.fragment.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import app.callback.MultiCallback;
import config.AdConfigReader;
import helper.AdParams;
import config.PicConfigUtil;
import app.hub.MultiHandler;
import listener.CloseAdListener;
import listener.CollectBannerClickListener;
import listener.CollectBannerListener;
import listener.CollectListConsumer;
import loader.LoadService;
import util.ViewUtils;
import app.ui.VideoHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.carousel.SharedListCallback;
import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FmCollectBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 合集
 */
public class CollectHomement extends BaseFragment<FmCollectBinding> {

    public final int pageSize = 40;
    public MultiTypeAdapter adapter;
    public final ArrayList list = new ArrayList<>();
    /**
     * Released in onDestroy when it is non-null; nothing shown here assigns it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Root of the inflated banner layout; once set, loadBanner returns at once, so at most one
     * banner is added per fragment.
     */
    public View bannerRoot;
    public FrameLayout adContainer;
    public View closeAdView;
    public boolean pendingInit = true;

    public HomeTabCollectFragment tabFragment;
    public static final int DEFAULT_INDEX = 0;
    public LoadService loadService;
    public View footView;

    @Override
    public void initData() {
        loadCollectList();
    }

    @Override
    public void initView() {
        adapter = new MultiTypeAdapter(this, list);
        loadBanner();
        VideoHelper.setupGridRecycler(binding.recyclerview);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharedListCallback(this, 20));
        // Kept as a field so loadCollectList and refreshCollect can remove this same view instance
        // from the adapter.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);
        // Auto load-more asks for the next page as the list nears its end; both refresh and
        // load-more go to the one MultiCallback.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new MultiCallback(this, 10));

    }

    /**
     * 加载搜集页列表
     */
    public void loadCollectList() {
        BasePageBean bean = new BasePageBean();
        bean.pageNum = page;
        bean.pageSize = pageSize;
        // A page-1 request drops the end-padding footer so a reloaded list starts without it.
        if (bean.pageNum == 1) {
            adapter.removeFooterView(footView);
        }
        // The first CollectListConsumer handles the response and the second handles errors.
        api().collectList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectListConsumer(this, 0), new CollectListConsumer(this, 1))
                .isDisposed();
    }

    /**
     * The page under the names MultiCallback uses.
     */
    public int getPageIndex() {
        return page;
    }

    /**
     * Writes the inherited page counter directly; the next loadCollectList sends this value as
     * pageNum.
     */
    public void setPageIndex(int pageIndex) {
        page = pageIndex;
    }

    /**
     * Moves the inherited page counter forward by one before the next page is requested.
     */
    public void pageIndexPlus() {
        page++;
    }

    @Override
    public void loadData() {
        loadCollectList();
    }

    //加载搜集页刷新
    public void refreshCollect() {
        // Returns when the view binding is gone, for example after the view has been destroyed, so
        // no views are touched.
        if (binding == null || binding.refreshLayout == null) return;
        adapter.removeFooterView(footView);
        // Clears the no-more-data state left by the last page so load-more can run again after a
        // refresh.
        binding.refreshLayout.setNoMoreData(false);
        binding.refreshLayout.setEnableLoadMore(true);
        // If an earlier call found no picture ad, bannerRoot is still null and this tries again;
        // otherwise it returns at once.
        loadBanner();
        // The page is set to 1 before loading, so the request sends pageNum 1 and the footer check
        // in loadCollectList applies.
        page = 1;
        loadCollectList();
    }

    // 开关不为"1"时加载配置的图片广告，否则加载信息流banner广告
    public void loadBanner() {
        if (bannerRoot != null) return;
        AppGlobals appGlobals = AppHolder.instance;
        // Any value other than "1", including a missing one, takes the picture-ad branch; only "1"
        // uses the SDK banner.
        if (!"1".equals(AdConfigReader.getValue(appGlobals.userInfo, "BANNER", "COLLECT", AdParams.getConfig(activity)))) {
            PicParamsBean ad = PicConfigUtil.find(appGlobals.userInfo, "COLLECT_PAGE", AdParams.getPhotoAds(activity));
            // When no picture ad is configured for COLLECT_PAGE, nothing is added and bannerRoot
            // stays null.
            if (ad != null) {
                bannerRoot = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
                closeAdView = bannerRoot.findViewById(R.id.iv_closead);
                closeAdView.setVisibility(View.VISIBLE);
                adContainer = bannerRoot.findViewById(R.id.fmContent);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
                // Fixes the container's width-to-height ratio at 792:304, so a 792-unit-wide
                // container is 304 units tall.
                layoutParams.dimensionRatio = "792:304";
                adContainer.setLayoutParams(layoutParams);
                closeAdView.setOnClickListener(new CloseAdListener(this, 1));
                adapter.addFooterView(bannerRoot);
                adapter.notifyDataSetChanged();
                ImageView imageView = new ImageView(getContext());

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new CollectBannerClickListener(this, ad));
                // The ad is reported as soon as its view is built, before the image has finished
                // loading.
                appGlobals.reportAd(0, ad.ad.id);
                // The Glide request center-crops, rounds the corners by 6dp, caches on disk and
                // shows a placeholder until loaded; crossFadeInto receives it together with
                // imageView as the target.
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                        com.bumptech.glide.Glide.with(getContext())
                                .load(ad.ad.url)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_default_6dp)
                                .transform(
                                        new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(context, 6))
                                ),
                        imageView);

                // Clears the container before adding the image, so it holds only this one view.
                adContainer.removeAllViews();
                adContainer.addView(imageView);
            }
        } else {
            bannerRoot = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
            closeAdView = bannerRoot.findViewById(R.id.iv_closead);
            adContainer = bannerRoot.findViewById(R.id.fmContent);
            closeAdView.setOnClickListener(new CloseAdListener(this, 0));
            // This branch uses setFooterView for the banner, while the picture branch uses
            // addFooterView.
            adapter.setFooterView(bannerRoot);
            adapter.notifyDataSetChanged();
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "COLLECT_AD_ID", AdParams.getAdIdConfig(activity)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 32), ViewUtils.dp2px(context, 170))
                    .build();

            // The ad arrives asynchronously through CollectBannerListener; the banner footer is
            // already in the adapter before then.
            mTTAdNative.loadBannerExpressAd(adSlot, new CollectBannerListener(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(rootView, new RetryListener(this, 17));
        return (LoadLayout) loadService.loadLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) expressAd.destroy();
    }
}
