/*
 * Shows the user's history as a paged grid from api().historyList, with at most one banner added
 * as an adapter footer. initView builds the adapter over dataList, adds the banner and wires the
 * refresh layout. loadData and refresh call fetchHistory, which requests the current page at 40
 * items and delivers the result and any error to HistoryObserver instances on the main thread. The
 * page counter is the base class field page, which getPageIndex, setPageIndex and pageIndexPlus
 * also expose. addBannerAd sets the banner fields once and returns early on later calls while
 * bannerView is set.
 */
package com.weltatra.ztdh.app.fragment.collect;

import loader.LoadService;

import config.AdConfigReader;
import helper.AdParams;
import config.PicConfigUtil;


import util.ViewUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;

import app.hub.MultiHandler;

import refresh.LoadMoreAction;

import app.ui.VideoHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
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

import history.BannerAdListener;
import history.BannerCloseListener;
import history.HistoryBannerClickListener;
import history.HistoryObserver;

public class HistoryHomement extends BaseFragment<FmCollectBinding> {

    public static final int DEFAULT_ROW = 0;
    /**
     * The same value under the name MultiTypeAdapter reads.
     */
    public static final int DEFAULT_PAGE = DEFAULT_ROW;

    public MultiTypeAdapter adapter;
    public LoadService loadService;

    /**
     * Raw list passed to MultiTypeAdapter when it is constructed; it is final, so the fragment
     * keeps holding the same list object it gave the adapter.
     */
    public final ArrayList dataList = new ArrayList<>();
    /**
     * Sent as the page size with every history request.
     */
    public final int pageSize = 40;

    public View footView;
    public View bannerView;
    public TTNativeExpressAd adView;

    public boolean hasMore = true;

    @Override
    public final void loadData() {
        fetchHistory();
    }

    @Override
    public final void initView() {
        // The adapter has to exist before addBannerAd runs, because that method adds the banner to
        // it as a footer.
        adapter = new MultiTypeAdapter(this,dataList);

        addBannerAd();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        VideoHelper.setupGridRecycler(binding.recyclerview);
        binding.recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new SharedListCallback(this, 22));

        // The shared empty layout is installed only when addBannerAd added no banner.
        if (!hasBanner) {
            adapter.setEmptyView(R.layout.view_common_empty);
        }
        // The end-padding footer is added after the banner footer; fetchHistory removes it again
        // when it loads page 1.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding,null);
        adapter.addFooterView(footView);

        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAction(this, 11));
    }

    public final void fetchHistory() {
        // The request carries the current page and pageSize, for example pageNum 3 and pageSize 40
        // on the third page.
        final BasePageBean pageBean = new BasePageBean();
        pageBean.pageNum = page;
        pageBean.pageSize = pageSize;
        // On the first page the end-padding footer is taken off before new data arrives.
        if (page == 1) adapter.removeFooterView(footView);
        // The request runs on the io scheduler and both callbacks run on the main thread; the
        // first HistoryObserver gets each result and the second gets any error.
        api().historyList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryObserver(this, 0), new HistoryObserver(this, 1)).isDisposed();
    }

    /**
     * The page under the names MultiCallback uses.
     */
    public int getPageIndex() {
        return page;
    }

    public void setPageIndex(int pageIndex) {
        page = pageIndex;
    }

    /**
     * Advances one page, so the next fetchHistory asks for page 2 after page 1.
     */
    public void pageIndexPlus() {
        page++;
    }

    /**
     * Does nothing while the view binding or its refresh layout is null. Otherwise it clears the
     * no-more-data state, re-enables load more, restarts at page 1 and reloads.
     */
    public final void refresh() {
        if (binding != null && binding.refreshLayout != null) {
            adapter.removeFooterView(footView);
            // Because addBannerAd returns at once when a banner exists, this call only adds a
            // banner that earlier attempts could not find.
            addBannerAd();
            binding.refreshLayout.setNoMoreData(false);
            binding.refreshLayout.setEnableLoadMore(true);
            page = 1;
            fetchHistory();
        }
    }

    public View closeView;
    public FrameLayout bannerContainer;
    public boolean hasBanner;
    /**
     * Chooses one of two banner sources. When the ad config value for BANNER and HISTORY is "1",
     * it loads an express banner from the ad SDK into a footer. Otherwise it looks up a picture ad
     * for HISTORY_PAGE and shows it through Glide. With neither source available it adds nothing.
     */
    public final void addBannerAd() {
        if (bannerView != null) return;
        final SharedPreferences pref = sharedPrefs;
        final AppGlobals globals = AppHolder.instance;
        // Calling equals on the literal keeps a null config value from throwing; null simply
        // selects the picture branch.
        if ("1".equals(AdConfigReader.getValue(globals.userInfo, "BANNER", "HISTORY", AdParams.getConfig(pref)))) {
            hasBanner = true;
            bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner,null);
            closeView = bannerView.findViewById(R.id.iv_closead);
            bannerContainer = bannerView.findViewById(R.id.fmContent);
            closeView.setOnClickListener(new BannerCloseListener(this, 0));
            adapter.addFooterView(bannerView);
            // The requested image size is the screen width less 32 dp by 170 dp. On a 1080 px
            // screen where 32 dp is 96 px, the width is 984 px.
            TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(
                    new AdSlot.Builder()
                            .setCodeId(AdConfigReader.getAdId("BANNER", "HISTORY_BANNER_AD_ID", AdParams.getAdIdConfig(pref)))
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context,32),ViewUtils.dp2px(context, 170))
                            .build(),
                    new BannerAdListener(this)
            );
        } else {
            final PicParamsBean picBannerParams = PicConfigUtil.find(globals.userInfo, "HISTORY_PAGE",
                    AdParams.getPhotoAds(pref));
            // With no picture ad, bannerView stays null and hasBanner is unchanged, so a later
            // refresh tries again.
            if (picBannerParams == null) return;
            hasBanner = true;
            bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
            closeView = bannerView.findViewById(R.id.iv_closead);
            closeView.setVisibility(View.VISIBLE);
            bannerContainer = bannerView.findViewById(R.id.fmContent);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bannerContainer.getLayoutParams();
            // Sets a 792:304 width-to-height ratio on the container, so a container 792 px wide is
            // 304 px tall.
            lp.dimensionRatio = "792:304";
            bannerContainer.setLayoutParams(lp);

            closeView.setOnClickListener(new BannerCloseListener(this, 1));
            adapter.addFooterView(bannerView);
            // The list is redrawn so the newly added footer appears straight away.
            adapter.notifyDataSetChanged();
            final ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Tapping the image hands this fragment and the chosen ad to
            // HistoryBannerClickListener.
            iv.setOnClickListener(new HistoryBannerClickListener(this,picBannerParams));

            // The ad is reported by its id before its image starts loading.
            globals.reportAd(0, picBannerParams.ad.id);
            // Glide caches every variant on disk and shows the 6 dp placeholder shape. It
            // center-crops first and then rounds the corners, so the rounding is applied to the
            // cropped image.
            androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, Glide.with(getContext()).load(picBannerParams.ad.url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shape_default_6dp)
                            .transform(new CenterCrop(),
                                    new RoundedCorners(
                                            ViewUtils.dp2px(context, 6)
                                    )),
                    iv);

            // The container is emptied first, so it holds only this one ImageView.
            bannerContainer.removeAllViews();
            bannerContainer.addView(iv);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // The base view is wrapped in a load-state layout with a retry listener, and that wrapper
        // is returned in place of the original view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(view,
                new RetryListener(this, 19));
        return (LoadLayout)loadService.loadLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The express ad view is destroyed only when it has been set.
        if (adView != null) adView.destroy();
    }
}
