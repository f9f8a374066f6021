/*
 * Builds the home recommendation screen: a recycler with a 160 dp banner header, item clicks, a
 * scroll listener and a footer filled with the stored filing text. loadData sets all this up and
 * shows a banner straight away from the list cached in default preferences. It then calls
 * api().recommendBanner, passing each response to a consumer on the main thread, mapping it
 * through BannerFlatMapper on io and delivering the result back on the main thread. initView wires
 * two buttons and schedules a task for one minute later. onResume requests the watch record while
 * the fragment is visible, and loadVideoDetail fetches one video's detail.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import loader.LoadService;

import util.ViewUtils;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BannerFlatMapper;
import app.adapter.DispatchConsumer;
import app.adapter.RetryListener;

import app.cash.listeners.ActionClickListener;

import helper.AdParams;

import app.recommend.ColumnLayoutManager;
import app.recommend.HomeRecommendResponseConsumer;
import app.recommend.ItemClickListener;
import app.recommend.RecommendAdapter;
import app.recommend.RecommendBannerAdapter;
import app.recommend.ScrollListener;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.WatchRecordBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomerecommendBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tasks.RunnableTask;

import org.slf4j.Logger;

import app.hub.MultiHandler;

public class HomeRecommendFragment extends BaseFragment<FmHomerecommendBinding> {

    public RecommendAdapter adapter;
    public LoadService loadService;

    public static final int DEFAULT_ROW = 0;

    public View footView;
    public Banner banner;
    public View headerView;
    /**
     * Starts empty; loadData replaces it with the cached list, which may be null.
     */
    public List bannerImages = new ArrayList();

    public List typeList;

    public WatchRecordBack watchRecord;

    @Override
    public final void loadData() {
        binding.otherRecyclervierw.setLayoutManager(new ColumnLayoutManager(context));
        adapter = new RecommendAdapter(this);

        // The header must be inflated before initBanner, which finds the banner view inside it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_recommend_header_layout, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(getContext(),160)));
        adapter.addHeaderView(headerView, -1, 1);

        binding.otherRecyclervierw.setAdapter(adapter);

        // Keeps up to 20 off-screen rows ready for reuse, declares that the recycler's size does
        // not depend on its contents, and turns off item animations.
        binding.otherRecyclervierw.setItemViewCacheSize(20);
        binding.otherRecyclervierw.setHasFixedSize(true);
        binding.otherRecyclervierw.setDrawingCacheEnabled(true);
        binding.otherRecyclervierw.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.otherRecyclervierw.setItemAnimator(null);

        binding.otherRecyclervierw.addOnScrollListener(new ScrollListener(this));

        // A missing "filing" entry gives an empty string, so trim never receives null.
        footView = View.inflate(context, R.layout.layout_footview_home,
                null);
        ((TextView) footView.findViewById(R.id.tv_info)).setText(sharedPrefs.getString("filing","").trim());

        adapter.setOnItemClickListener(new ItemClickListener(this));

        bannerImages = AdParams.readBannerList(PreferenceManager.getDefaultSharedPreferences(App.instance));
        // The banner is built only from a non-null cached list, because its adapter is created
        // over bannerImages.
        if (bannerImages != null) {

            initBanner();
        }
        // Each response is first seen on the main thread by doOnNext and mapped on io by
        // BannerFlatMapper. The final value or any error then reaches the consumers on the main
        // thread.
        api().recommendBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new HomeRecommendResponseConsumer(this, 0))
                .observeOn(Schedulers.io())
                .flatMap(new BannerFlatMapper(this, 4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeRecommendResponseConsumer(this, 1), new HomeRecommendResponseConsumer(this, 2)).isDisposed();

    }

    @Override
    public final void initView() {

        binding.tvLook.setOnClickListener(new ActionClickListener(this, 19));
        binding.ivClose.setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 10));
        // A Handler created without arguments posts to the current thread's looper, and the task
        // runs after 60000 ms, which is one minute.
        new Handler().postDelayed(new RunnableTask(this, 9),60000);

    }

    /**
     * Sends the video id, its type and the user id. The user id is the id as a string, such as
     * "42", or an empty string when no user is logged in. DispatchConsumer also receives id and
     * typeId.
     */
    public final void loadVideoDetail(int id,String typeId) {
        final DetailBodyBean data = new DetailBodyBean();
        data.id = id;
        data.typeId = typeId;
        final Logger logger = AppGlobals.logger;
        final AppGlobals holder = AppHolder.instance;
        data.userId = holder.userInfo != null ? holder.userInfo.id + "" : "";
        data.toString();
        api().videoDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this,id,typeId,8),
                        new HomeRecommendResponseConsumer(this, 5));
    }

    /**
     * The banner is tied to this fragment's lifecycle through addBannerLifecycleObserver and uses
     * a circle indicator. Clicks go to the same ItemClickListener class used for list items.
     */
    public final void initBanner() {
        banner = headerView.findViewById(R.id.banner);
        banner.setAdapter(new RecommendBannerAdapter(this,bannerImages)).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        banner.setOnBannerListener(new ItemClickListener(this));
        // Posting to the root view runs the task on a later main-thread pass instead of inline.
        binding.getRoot().post(new ActionRunnable(this, 7));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(view,
                new RetryListener(this, 20));
        return (LoadLayout)loadService.loadLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fragment.isVisible is true only when the fragment is added, not hidden and its view is
        // attached and visible, so a hidden tab sends no request.
        if (isVisible()) {
            api().watchRecord().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeRecommendResponseConsumer(this, 3),new HomeRecommendResponseConsumer(this, 4)).isDisposed();
        }
    }
}
