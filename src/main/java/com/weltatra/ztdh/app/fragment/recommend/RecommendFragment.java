/*
 * Runs the recommendation home page: it loads the recommend tabs, rotates hot-search keywords in
 * the search bar every 3 seconds, and decides from stored config whether to show full-screen video
 * ads. initData takes one of two ad paths. Without a login token, it stores userType 0 and reads
 * the START_UP and INDEX values directly; with a token, it fetches user info and calls scheduleAds
 * when that info comes back at once. loadStartUpAd and loadIndexAd request ads from the ad SDK,
 * and a positive INDEX value also starts a one-second countdown from INDEX times 60. onDestroy
 * releases both ads and the timer, and onHiddenChanged shows or removes the coin reward icon as
 * the page's visibility changes.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import loader.LoadService;

import config.AdConfigReader;

import helper.AdParams;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.adapter.BannerFlatMapper;
import app.adapter.RetryListener;

import app.cash.listeners.ShortCoinSubscriber;

import app.hub.MultiHandler;

import app.timer.CountdownTask;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.android.material.tabs.TabLayout;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.KeywordHandler;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.ResultConsumer;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.FmRecommendBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.jetbrains.annotations.NotNull;

import app.recommend.RecommendDataCallback;
import app.recommend.RecommendFullScreenAdListener;
import app.recommend.RecommendAdInteractionListener;
import app.recommend.RecommendVideoAdListener;
import app.recommend.RecommendAdLogListener;
import app.recommend.RecommendTabsConsumer;
import app.recommend.ClickListener;

import app.ui.VideoHelper;

public class RecommendFragment extends BaseFragment<FmRecommendBinding> {



    public static final int DEFAULT_INDEX = 0;

    /**
     * Log tag of the page, read by its ad listeners.
     */
    public final String tag = "RecommendFragment";

    /**
     * Created by startCountdown; onDestroy cancels it and clears it.
     */
    public Timer countdownTimer;
    /**
     * Countdown start in seconds, INDEX times 60: INDEX 3 gives 180. onDestroy resets it to 0.
     */
    public int adCountdown;

    public ArrayList tabs;
    public String[] tabTitles;
    /**
     * Hot-search entries cycled by showNextKeyword; the list must not be empty when that method
     * runs.
     */
    public List<HotSearchBack> keywords;
    public UserInfoBean userInfo;
    /**
     * Counts the keywords shown so far; only its remainder by the list size is used, so it may
     * grow past the list length.
     */
    public int keywordIndex;
    /**
     * Built with this page; showNextKeyword queues message 0 on it every 3 seconds.
     */
    public final KeywordHandler keywordHandler = new KeywordHandler(this);
    public List typeList = new ArrayList<>();

    //广告部分

    public LoadService loadService;

    //开屏广告插屏时间
    public int insertIndex;

    //开屏广告广告位ID
    public String insertAdId;

    //穿山甲SDK 变量
    public TTFullScreenVideoAd startUpAd;
    /**
     * Both ads are released in onDestroy through their mediation managers, when present.
     */
    public TTFullScreenVideoAd indexAd;

    /**
     * Created in loadIndexAd just before the index ad request.
     */
    public RecommendAdLogListener indexAdCallback;
    /**
     * Created in loadStartUpAd just before the startup ad request.
     */
    public RecommendAdInteractionListener startUpAdCallback;


    @Override
    public final void initData() {
        // The tab request runs whichever ad path is chosen below.
        getType();


        /*
         * 为空时以 userType 0 加载广告
         */
        if (TextUtils.isEmpty(AdParams.getToken(sharedPrefs))) {

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("userType", 0);
            editor.apply();


            // Slot ID of the startup ad, which loadStartUpAd uses.
            insertAdId = AdConfigReader.getAdId("APP_INSERT", "START_UP_INSERT_ID", AdParams.getAdIdConfig(sharedPrefs));

            //是否启动广告
            String startUpAdValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "START_UP", AdParams.getConfig(sharedPrefs));

            //加载开屏广告
            if (!TextUtils.isEmpty(startUpAdValue)) {
                // parseInt throws NumberFormatException on a non-numeric START_UP value.
                int startUpValue = Integer.parseInt(startUpAdValue);
                // A positive START_UP loads only the startup ad; zero or less falls through to
                // INDEX. Example: START_UP "0" with INDEX "2" calls loadIndexAd and starts a
                // 120-second countdown.
                if (startUpValue > 0) {
                    loadStartUpAd();
                } else {
                    String insertValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(sharedPrefs));
                    // This branch does not check INDEX for emptiness, so an empty or non-numeric
                    // INDEX throws here.
                    insertIndex = Integer.parseInt(insertValue);

                    // A negative INDEX loads nothing.
                    if (insertIndex > 0) {
                        //首页广告
                        loadIndexAd();

                        adCountdown = insertIndex * 60;
                        startCountdown();
                    } else if (insertIndex == 0) {
                        //插屏广告
                        loadIndexAd();
                    }
                }
            } else {

                // 处理 startUpValue 为 null 或空的情况
                String insertValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(sharedPrefs));

                // Here an empty INDEX means no ad at all.
                if (!TextUtils.isEmpty(insertValue)) {
                    int indexValue = Integer.parseInt(insertValue);

                    if (indexValue > 0) {
                        //首页广告
                        loadIndexAd();

                        adCountdown = indexValue * 60;
                        startCountdown();
                    } else if (indexValue == 0) {
                        //插屏广告
                        loadIndexAd();
                    }
                }
            }

        } else {
            // The result may be null; ads are scheduled here only when it is not. The callback
            // goes to RecommendDataCallback built with 0.
            userInfo = AppHolder.instance.getUserInfo(new RecommendDataCallback(this, 0), false);

            //获取广告位ID
            if (userInfo != null) {
                scheduleAds();
            }
        }

        // Hot-search words: results pass through ResultConsumer to RecommendDataCallback built
        // with 1, and errors go to ShortCoinSubscriber.
        AppHolder.instance.getApi().hotSearch().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(new RecommendDataCallback(this, 1), 5), new ShortCoinSubscriber(18))
                .isDisposed();

        // Adds the coin reward icon to the activity's decor view; getActivity must not be null at
        // this point.
        VideoHelper.showCoinRewardAsync(0, false, (ViewGroup) getActivity().getWindow().getDecorView());


    }



    @Override
    public final void initView() {
        // Wraps the pager in a status layout, with a RetryListener created with 24 for this page.
        loadService = MultiHandler.getInstance().wrapTarget(binding.viewPagerList, new RetryListener(this, 24));

        // ClickListener is built with 0 for the search bar and with 1 for the filter button.
        binding.search.setOnClickListener(new ClickListener(this, 0));
        binding.filter.setOnClickListener(new ClickListener(this, 1));

    }

    // 轮播显示下一个热搜词
    public static void showNextKeyword(RecommendFragment fragment) {
        List<HotSearchBack> keywords = fragment.keywords;
        // The remainder wraps around: with 3 keywords and keywordIndex 4, item 1 is shown. An
        // empty list makes the remainder divide by zero and throw ArithmeticException.
        String key = keywords.get(fragment.keywordIndex % keywords.size()).value;
        fragment.binding.keyWords.setText(key);
        fragment.keywordIndex++;
        // Queues message 0 on keywordHandler for 3 seconds later.
        fragment.keywordHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    /**
     * Fetches the recommend tabs and maps them through BannerFlatMapper built with 5. Success goes
     * to RecommendTabsConsumer with 0 and errors to the one with 1.
     */
    public void getType() {
        api().recommendList().map(new BannerFlatMapper(this, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendTabsConsumer(this, 0), new RecommendTabsConsumer(this, 1))
                .isDisposed();
    }



    // 自定义标签方法
    public static void styleTab(RecommendFragment carouselFragment, TabLayout.Tab tab) {
        // The tab must already carry a custom view; if it does not, the next line throws.
        View customView = tab.getCustomView();

        TextView tabText = customView.findViewById(R.id.tab_title);
        ImageView tabImage = customView.findViewById(R.id.tab_img);
        View selectBg = customView.findViewById(R.id.bg);

        // 动态设置图片资源
        if (tabText.getText().toString().equals("短剧")) {
            // Only the titles "短剧" and "排行榜" swap icons; any other tab keeps its image.
            tabImage.setImageResource(tab.isSelected() ? R.drawable.ic_jc_duanju_select : R.drawable.ic_jc_duanju);
        } else if (tabText.getText().toString().equals("排行榜")) {
            tabImage.setImageResource(tab.isSelected() ? R.drawable.ic_jc_paihangbang_select : R.drawable.ic_jc_paihangbang);
        }

        // 设置背景选中状态
        selectBg.setSelected(tab.isSelected());

        // 动态设置颜色
        int textColor = tab.isSelected() ? Color.WHITE : carouselFragment.getResources().getColor(R.color.main_text_detail_color_night);
        tabText.setTextColor(textColor);

        // 加粗字体
        Typeface typeface = tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        tabText.setTypeface(typeface);
    }


    /**
     * Same page adapter as in JCPHBFragment, but static. The empty destroyItem stops the base
     * class from removing pages that leave the offscreen range.
     */
    public static class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public MyFragmentAdapter(@NonNull @NotNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @NonNull
        @NotNull
        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {

        }

    }


    /**
     * Stores userInfo.userType, so userInfo must be non-null, then picks the ads. An empty startup
     * slot ID skips the startup ad and goes straight to INDEX; otherwise START_UP decides.
     */
    public final void scheduleAds() {

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("userType", userInfo.userType);
        editor.apply();


        insertAdId = AdConfigReader.getAdId("APP_INSERT", "START_UP_INSERT_ID", AdParams.getAdIdConfig(sharedPrefs));

        if (TextUtils.isEmpty(insertAdId)) {
            String insertValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(sharedPrefs));

            if (TextUtils.isEmpty(insertValue)) {
                // An empty INDEX means no ad.
                return;
            }
            insertIndex = Integer.parseInt(insertValue);

            if (insertIndex > 0) {
                //首页广告
                loadIndexAd();

                adCountdown = insertIndex * 60;
                startCountdown();

            } else if (insertIndex == 0) {
                //插屏广告
                loadIndexAd();
            }

        } else {
            //是否启动广告
            String startUpAdValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "START_UP", AdParams.getConfig(sharedPrefs));
            // An empty START_UP becomes -1, which selects the INDEX branch below.
            int mStartUpAdValue = TextUtils.isEmpty(startUpAdValue) ? -1 : Integer.parseInt(startUpAdValue);


            // Unlike initData, 0 also loads the startup ad here. Only a negative or empty value
            // falls through to INDEX.
            if (mStartUpAdValue >= 0) {
                loadStartUpAd();
            } else {
                // 先加载首页/插屏广告
                String insertValue = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(sharedPrefs));
                if (TextUtils.isEmpty(insertValue)) {
                    return;
                }
                // Example: INDEX "1" calls loadIndexAd and counts down from 60; INDEX "-1" loads
                // nothing.
                insertIndex = Integer.parseInt(insertValue);

                if (insertIndex > 0) {
                    //首页广告
                    loadIndexAd();

                    adCountdown = insertIndex * 60;
                    startCountdown();

                } else if (insertIndex == 0) {
                    //插屏广告
                    loadIndexAd();
                }
            }
        }

    }

    /**
     * 启动倒计时任务
     */
    public final void startCountdown() {
        // A Timer runs its tasks on its own background thread, not on the main thread.
        countdownTimer = new Timer();

        // No initial delay, then one tick every 1000 ms.
        countdownTimer.schedule(new CountdownTask(this, 4), 0, 1000);
    }


    /**
     * 加载开屏广告
     */
    public final void loadStartUpAd() {
        // Requests a vertical full-screen video ad for insertAdId, muted, with a 0.7 volume
        // setting and bid notification turned on.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(insertAdId).setOrientation(TTAdConstant.VERTICAL).
                setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build()).build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        RecommendFullScreenAdListener adListener = new RecommendFullScreenAdListener(this);

        // Set before loading starts, so it already exists when the load listener is called back.
        startUpAdCallback = new RecommendAdInteractionListener(this);
        ttAdNative.loadFullScreenVideoAd(adSlot, adListener);
    }


    /**
     * Loads the insert ad again (after the startup ad was closed).
     */
    public final void loadAd() {
        loadIndexAd();
    }

    public final void loadIndexAd() {
		// INDEX is read again here rather than passed in by the caller.
		String adFlag = AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(sharedPrefs));

		/*
		 * 插屏广告位ID (为 -1 时不请求广告)
		 */
		String indexAdId = AdConfigReader.getAdId("APP_INSERT", "INDEX_INSERT_AD_ID", AdParams.getAdIdConfig(sharedPrefs));

		// Requests only when INDEX is exactly "1" and the slot ID is not "-1"; any other INDEX,
		// such as "0" or "2", returns without a request.
		if ("1".equals(adFlag) && ( ! "-1".equals(indexAdId)) ) {
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(indexAdId)
					.setOrientation(TTAdConstant.VERTICAL)
					.setMediationAdSlot(new MediationAdSlot.Builder()
							.setMuted(true)
							.setVolume(.7f)
							.setBidNotify(true)
							.build())
					.build();


			TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
			RecommendVideoAdListener adListener = new RecommendVideoAdListener(this);

			indexAdCallback = new RecommendAdLogListener(this);
			ttAdNative.loadFullScreenVideoAd(adSlot, adListener);
		}
	}


	@Override
	public final void onDestroy() {
        // super runs first; the ads and the timer are released afterwards.
        super.onDestroy();

        // Either ad may never have loaded, so both the ad and its mediation manager are checked
        // for null.
        if (startUpAd != null && startUpAd.getMediationManager() != null) {
            startUpAd.getMediationManager().destroy();
        }


        if (indexAd != null && indexAd.getMediationManager() != null) {
            indexAd.getMediationManager().destroy();
        }

        // Stop the timer
        if (countdownTimer != null) {
            // Cancelling stops further CountdownTask ticks.
            countdownTimer.cancel();
            countdownTimer = null;
        }

        adCountdown = 0;

    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Shows the coin reward icon when the page becomes visible and removes it when the page is
        // hidden, matching the call in initData.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            VideoHelper.showCoinRewardAsync(0, false, (ViewGroup) getActivity().getWindow().getDecorView());
        } else {
            VideoHelper.removeTaskIcon((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }


}
