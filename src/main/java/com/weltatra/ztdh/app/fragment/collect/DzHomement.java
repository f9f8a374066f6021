/*
 * Shows the paged list of liked items in a grid, with one advertising banner kept as an adapter
 * footer. initView builds the adapter over list, calls loadBanner, and shows an empty view only
 * when no banner was added. It then adds an end-padding footer and routes refresh and load-more
 * through SharedCallback. loadThumbsUpList sends the inherited page counter and hands the result
 * to DzListConsumer; its subscriptions go into a CompositeDisposable that onDestroy disposes.
 * loadBanner picks a configured picture ad or a TT SDK express banner handled by DzBannerListener,
 * and refreshThumbsUp resets paging before asking for page 1 again.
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
import config.AdConfigReader;
import helper.AdParams;
import config.PicConfigUtil;
import app.hub.MultiHandler;
import listener.DzBannerClickListener;
import listener.DzBannerListener;
import listener.DzCloseAdListener;
import listener.DzListConsumer;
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
import com.lxj.xpopup.util.SharedCallback;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FmCollectBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DzHomement extends BaseFragment<FmCollectBinding> {

    public final int pageSize = 40;
    public MultiTypeAdapter adapter;
    public final ArrayList list = new ArrayList<>();
    public TTNativeExpressAd expressAd;
    public View bannerRoot;
    public FrameLayout adContainer;
    public View closeAdView;
    /**
     * Set by loadBanner in both branches; in the SDK branch it becomes true before the ad has
     * loaded.
     */
    public boolean hasBanner = false;//是否已添加banner
    /**
     * Not read or written in the code shown here.
     */
    public boolean pendingInit = true;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds every list request made here; disposing it in onDestroy stops pending responses from
     * reaching DzListConsumer.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public LoadService loadService;
    public View footView;

    @Override
    public void initData() {
        loadThumbsUpList();
    }

    @Override
    public void initView() {
        adapter = new MultiTypeAdapter(this, list);
        // Must run before the hasBanner check below, because that check relies on the flag this
        // call may set.
        loadBanner();
        VideoHelper.setupGridRecycler(binding.recyclerview);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharedListCallback(this, 21));
        // The empty-list layout is set only when no banner footer was added during loadBanner.
        if (!hasBanner) {
            adapter.setEmptyView(R.layout.view_common_empty);
        }
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);
        // Unlike the collection page, this footer is added as soon as the view is built.
        adapter.addFooterView(footView);

        binding.refreshLayout.setEnableAutoLoadMore(true);
        // Auto load-more asks for the next page as the list nears its end; refresh and load-more
        // both go to the one SharedCallback.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new SharedCallback(this, 14));

    }

    /**
     * 加载点赞
     */
    public void loadThumbsUpList() {
        BasePageBean bean = new BasePageBean();
        bean.pageNum = page;
        bean.pageSize = pageSize;
        // A page-1 request removes the footer added in initView, so a reloaded first page starts
        // without it.
        if (bean.pageNum == 1) {
            adapter.removeFooterView(footView);
        }
        // The first DzListConsumer handles the response and the second handles errors; the
        // subscription is kept so onDestroy can dispose it.
        disposables.add(api().thumbsUpList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DzListConsumer(this, 0), new DzListConsumer(this, 1)));
    }

    // 刷新点赞数据
    public void refreshThumbsUp() {
        // Returns when the binding or its refresh layout is gone, so no views are touched after
        // the view is destroyed.
        if (binding == null || binding.refreshLayout == null) return;

        adapter.removeFooterView(footView);
        // Clears the no-more-data state so load-more can run again after the refresh.
        binding.refreshLayout.setNoMoreData(false);
        binding.refreshLayout.setEnableLoadMore(true);
        // Retries the banner only if none was built before; an existing bannerRoot makes this
        // return at once.
        loadBanner();
        // The page is set to 1 before the call, so pageNum 1 is sent and the footer removal in
        // loadThumbsUpList applies.
        page = 1;
        loadThumbsUpList();
    }

    // 开关不为"1"时加载配置的图片广告，否则加载信息流banner广告
    public void loadBanner() {
        if (bannerRoot != null) return;
        AppGlobals appGlobals = AppHolder.instance;
        // Any switch value other than "1", including none, takes the picture-ad branch for
        // GOOD_PAGE.
        if (!"1".equals(AdConfigReader.getValue(appGlobals.userInfo, "BANNER", "GOOD_PAGE", AdParams.getConfig(activity)))) {
            PicParamsBean ad = PicConfigUtil.find(appGlobals.userInfo, "GOOD_PAGE", AdParams.getPhotoAds(activity));
            // With no configured picture ad, hasBanner stays false and bannerRoot stays null, so a
            // later refresh tries again.
            if (ad != null) {
                hasBanner = true;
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
                closeAdView.setOnClickListener(new DzCloseAdListener(this, 1));
                adapter.addFooterView(bannerRoot);
                adapter.notifyDataSetChanged();
                ImageView imageView = new ImageView(getContext());

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new DzBannerClickListener(this, ad));
                // The ad is reported once its view is built, before the image has loaded.
                appGlobals.reportAd(0, ad.ad.id);
                // The Glide request center-crops, rounds the corners by 6dp, caches on disk and
                // shows a placeholder; crossFadeInto receives it with imageView as the target.
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300,
                        com.bumptech.glide.Glide.with(getContext())
                                .load(ad.ad.url)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_default_6dp)
                                .transform(
                                        new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(context, 6))
                                ),
                        imageView);

                // Leaves the picture as the container's only child.
                adContainer.removeAllViews();
                adContainer.addView(imageView);
            }
        } else {
            // Set before the SDK answers, so initView skips the empty view even if no ad is
            // returned.
            hasBanner = true;
            bannerRoot = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
            closeAdView = bannerRoot.findViewById(R.id.iv_closead);
            adContainer = bannerRoot.findViewById(R.id.fmContent);
            closeAdView.setOnClickListener(new DzCloseAdListener(this, 0));
            adapter.addFooterView(bannerRoot);
            adapter.notifyDataSetChanged();
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "GOOD_BANNER_AD_ID", AdParams.getAdIdConfig(activity)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 32), ViewUtils.dp2px(context, 170))
                    .build();
            mTTAdNative.loadBannerExpressAd(adSlot, new DzBannerListener(this));
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(rootView, new RetryListener(this, 18));
        return (LoadLayout) loadService.loadLayout;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cuts off any pending list response before the base
        // teardown runs.
        disposables.dispose();
        super.onDestroy();
        if (expressAd != null) expressAd.destroy();
    }
}
