/*
 * Plays one drama's episodes as vertical pages, moving a single shared VideoView into the page
 * container of the episode being shown. start stores movieId and typeId in static fields and
 * launches the screen. bodyMethod requests the episode list (mapped by EpisodeListMapper), the
 * introduction and a banner ad. onEpisodeListLoaded fills videoModels and posts a start.
 * playEpisode either plays a known url through CacheProxy or fetches the episode detail, whose
 * handler onEpisodeDetailLoaded calls playEpisode again. Resume points are LitePal VideoRecord
 * rows keyed by episode espId, written in onStop and read in playEpisode.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import app.adapter.ActionCallback;
import app.adapter.DetailResponseConsumer;
import adapter.EpisodeListMapper;
import config.AdConfigReader;
import helper.AdParams;
import app.cache.proxy.CacheProxy;
import app.cash.listeners.ActionClickListener;
import app.cash.listeners.BackPressCallback;
import app.cash.listeners.ShortCoinSubscriber;
import lifecycle.LifecycleBinder;
import apm.util.LoadingDialog;
import render.TikTokRenderViewFactory;
import shortvideo.ShortVideoViewInterface;
import app.video.click.ViewHolderTag;
import app.ui.AppPopupManager;
import app.ui.VideoHelper;
import toast.ToastUtils;
import util.ViewUtils;
import window.WindowUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

/** 短剧播放页面 */
public class LocalShortVideoActivity extends BaseActivity<ActivityViewPager2Binding> implements ShortVideoViewInterface {
    public final String tag = getClass().getSimpleName();
    /**
     * Held banner ad: loadBannerAd requests a new banner only while this is null, bindBannerAd
     * attaches its view, and onDestroy destroys it.
     */
    public TTNativeExpressAd adExpressAd;
    public TikTokController tikTokController;
    /** 短剧id*/
    public static int movieId;
    /** 类型id*/
    public static String typeId;
    /**
     * Set by onEpisodeDetailLoaded and null until then; onEpisodeListLoaded reads its
     * episodeIndex, so it must be set before the episode list arrives.
     */
    public VideoDetailBack videoDetail;
    /**
     * Set by onIntroduceResult; every reader checks it for null first, since the introduction
     * request may finish before or after playback starts.
     */
    public VideoIntroduceBack videoIntroduce;
    /**
     * Latest counts and flags from the totalPraise request; onPraiseResult also copies them into
     * the current VideoModel.
     */
    public PraiseBack praiseBack;
    /**
     * One entry per episode, where the list index equals the ViewPager2 page index. The list is
     * final and changed in place, so the adapter keeps reading the same instance.
     */
    public final ArrayList<VideoModel> videoModels = new ArrayList<>();
    /**
     * The only player: playEpisode releases it, detaches it and adds it to the container of
     * whichever page is playing.
     */
    public VideoView videoView;
    public Tiktok2Adapter adapter;
    /**
     * Resume point: read from a VideoRecord before playback and taken from the player in onStop.
     */
    public long playPosition;
    /**
     * Wall-clock start of the current viewing stretch in milliseconds, reset in initView and
     * onResume and read by onPause.
     */
    public long startTime;
    /** 免广告剧集数*/
    public int freeAdCount = 20;
    /** 插入广告的剧集间隔*/
    public int episodeAdInterval = 10;
    public TikTokView tikTokView;
    public ShortVideoHolder shareHelper;
    /**
     * Raw list handed to the share dialog in onMoreClick.
     */
    public final ArrayList shareList = new ArrayList();
    /**
     * Turns episode urls into proxy urls before they reach the player; created in initView.
     */
    public CacheProxy loadingHelper;

    /**
     * The Intent carries no extras; the ids go into static fields, so every instance sees the
     * values from the latest call.
     */
    public static void start(Context context, int movieId, String typeId){
        Intent intent = new Intent(context, LocalShortVideoActivity.class);
        LocalShortVideoActivity.movieId  = movieId;
        LocalShortVideoActivity.typeId  = typeId;
        context.startActivity(intent);
    }

    /**
     * 获取当前剧集的点赞、收藏和分享统计
     */
    public final void submitTotalPraise() {
        // The current page index is sent as episodeIndex and also picks the VideoModel whose
        // videoId is sent, so videoModels must already hold that page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", mViewBinding.viewPager2.getCurrentItem());
        map.put("movieId", videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId());
        map.put("typeId", typeId);
        // source is added only once episode detail has loaded; before that the request goes
        // without it.
        if(videoDetail != null){
            map.put("source", videoDetail.source);
        }
        map.toString();
        getApiService().totalPraise(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,11), new ShortCoinSubscriber(13));
    }

    /**
     * The response must pass ResponseHelper.isSuccess and also carry code 200 before anything
     * changes. The counts are copied into the current VideoModel so they survive paging away, then
     * shown on the current page overlay. The loading dialog is dismissed in all three outcomes.
     */
    public static void onPraiseResult(LocalShortVideoActivity activity, BaseResponse response) {
        if (helper.ResponseHelper.isSuccess(response)) {
            if (response.getCode() == 200) {
                activity.praiseBack = (PraiseBack) response.getData();
                VideoModel videosItem = activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem());
                videosItem.setZan(activity.praiseBack.isPraise);
                videosItem.setCollect(activity.praiseBack.isCollect);
                videosItem.setZanNum(activity.praiseBack.total);
                videosItem.setCollectNum(activity.praiseBack.collectNum);
                videosItem.setShareNum(activity.praiseBack.shareNum);
                if (activity.tikTokView != null) {
                    activity.tikTokView.updateZanState(activity.praiseBack.total, activity.mViewBinding.viewPager2.getCurrentItem(), activity.praiseBack.isPraise);
                    activity.tikTokView.updateCollectState(activity.praiseBack.collectNum, activity.mViewBinding.viewPager2.getCurrentItem(), activity.praiseBack.isCollect);
                    activity.tikTokView.updateForwardCount(activity.praiseBack.shareNum, activity.mViewBinding.viewPager2.getCurrentItem());
                }
            }
        } else {
            helper.ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * The new collected state comes from flipping the local flag, not from the response body, so
     * it assumes the server applied the action sent by onCollectClick.
     */
    public static void onCollectResult(LocalShortVideoActivity activity, BaseResponse response){
        if (helper.ResponseHelper.isSuccess(response)) {
            VideoModel videosItem = activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem());
            int add = 1;
            if (videosItem.isCollect()) {
                videosItem.setCollect(false);
                add = -1;
                ToastUtils.show(activity.mContext,"取消收藏");
            } else
            {
                videosItem.setCollect(true);
                ToastUtils.show(activity.mContext,"收藏成功" );
            }
            // The stored count is changed by ±1 and then shown.
            // Example: collectNum 12 on an already collected item becomes and shows 11.
            videosItem.setCollectNum(videosItem.getCollectNum() + add);
            activity.tikTokView.updateCollectState(videosItem.getCollectNum(), activity.mViewBinding.viewPager2.getCurrentItem(), videosItem.isCollect());
        } else {
            helper.ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     *  播放集
     */
    public final void playEpisode(int position){

        if(!TextUtils.isEmpty(videoModels.get(position).getUrl())){
            final int childCount = mViewBinding.viewPager2.getChildCount();
            // Finds the attached page view whose tag position equals the episode; if that page has
            // no view yet, nothing plays but the counts are still refreshed below.
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                final View child = mViewBinding.viewPager2.getChildAt(childIndex);
                final ViewHolderTag tag = (ViewHolderTag) child.getTag();
                if (tag.position == position) {
                    VideoModel videoModel = videoModels.get(position);
                    mViewBinding.leftTitle.setText(videoModel.getTitle());
                    // Resume point: the saved duration of the record whose videoId equals this
                    // episode's espId. If no record matches, playback starts from the
                    // beginning.
                    playPosition = 0;
                    // Loads every stored record and scans them in memory, taking the first whose
                    // videoId matches.
                    List<VideoRecord> records = LitePal.findAll(VideoRecord.class);
                    for(VideoRecord record:records){
                        if(record.getVideoId() == videoModel.getEspId()){
                            playPosition = (int) record.getDuration();
                            break;
                        }
                    }
                    // The previous episode is released before reuse so two streams never play
                    // together.
                    videoView.release();
                    // The player must leave its old page container first, because Android refuses
                    // to add a view that still has a parent.
                    removeViewFormParent(videoView);
                    VideoModel model = videoModels.get(position);
                    String proxyUrl = loadingHelper.getProxyUrl(model.getUrl());
                    // The skip position is given before the url and start, so playback opens at
                    // the resume point; 0 means from the start.
                    videoView.skipPositionWhenPlay((int) playPosition);
                    videoView.setUrl(proxyUrl);
                    tikTokView = tag.tikTokView;
                    tikTokView.setCurrentPosition(position);
                    // Example: totalEpisode 80 shows "80集".
                    tikTokView.setTotalNum(videoDetail.totalEpisode  + "集");
                    if (videoIntroduce != null) {
                        tikTokView.setName(videoIntroduce.name);
                        tikTokView.setClassyType(videoIntroduce.classify);
                        // The episode number shown is the pager index plus one: page 0 reads
                        // "第1集".
                        tikTokView.setDes("第" + (mViewBinding.viewPager2.getCurrentItem() + 1) + "集" + " | " + (TextUtils.isEmpty(videoIntroduce.introduce) ? "暂无简介" : videoIntroduce.introduce));
                        tikTokView.setFilling(videoIntroduce.filings);
                    }
                    tikTokView.setShortVideoViewInterface(LocalShortVideoActivity.this);
                    tikTokController.addControlComponent(tikTokView, true);
                    // Added at index 0 so the player is drawn beneath the page's other children.
                    tag.playerContainer.addView(videoView, 0);
                    videoView.start();
                    break;
                }
            }

            submitTotalPraise();
            return;
        }
        // Detail request for one episode: episodeId is the espId as a string and userId is empty
        // when no user is signed in.
        DetailBodyBean bodyBean = new DetailBodyBean();
        bodyBean.id = movieId;
        bodyBean.episodeId = videoModels.get(position).getEspId() + "";
        bodyBean.typeId = typeId;
        AppGlobals globals = AppHolder.instance;
        bodyBean.userId = globals.userInfo != null ? globals.userInfo.id + "" : "";
        bodyBean.toString();
        getApiService().videoDetail(bodyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailResponseConsumer(this, position, 2), new ResponseSubscriber(this,8));
    }

    @Override
    public final void bodyMethod() {
        DetailBodyBean bodyBean = new DetailBodyBean();
        bodyBean.id = movieId;
        bodyBean.typeId = typeId;
        AppGlobals globals = AppHolder.instance;
        bodyBean.userId = globals.userInfo != null ? globals.userInfo.id + "" : "";
        bodyBean.toString();
        //获取全部剧集
        getApiService().videoDetail(bodyBean).map(new EpisodeListMapper(this, 2)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(this,4), new ResponseSubscriber(this,5));
        loadBannerAd();
        // 短剧介绍
        IntroduceBodyBean bean = new IntroduceBodyBean();
        bean.id = movieId;
        bean.typeId = typeId;

        // This request alone in the class is bound to the activity lifecycle through
        // LifecycleBinder.
        getApiService().movieDesc(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(LifecycleBinder.bind(this))
                .subscribe(new ResponseSubscriber(this,2), new ResponseSubscriber(this,3))
                .isDisposed();
    }

    /**
     * Replaces the list contents in place and jumps to the saved episode. Example: episodeIndex 4
     * opens page 5. An empty url there only shows a toast and nothing plays.
     */
    public static void onEpisodeListLoaded(LocalShortVideoActivity activity, Serializable videos) {
        ArrayList<VideoModel> videoModels = activity.videoModels;
        videoModels.clear();
        videoModels.addAll((ArrayList<VideoModel>) videos);
        activity.adapter.notifyDataSetChanged();

        activity.mViewBinding.viewPager2.setCurrentItem(activity.videoDetail.episodeIndex);
        VideoModel firstVideo = videoModels.get(activity.videoDetail.episodeIndex);
        activity.mViewBinding.leftTitle.setText(firstVideo.getTitle());

        if(TextUtils.isEmpty(videoModels.get(activity.videoDetail.episodeIndex).getUrl())){
            ToastUtils.show(activity.mContext,"播放地址有误,请稍后重试");
        }else {
            // Posted to the pager's queue so it runs after this method returns, once the pages
            // from notifyDataSetChanged and setCurrentItem can be bound.
            activity.mViewBinding.viewPager2.post(new PlayCurrentRunnable(activity, 0));
        }

    }

    public static void bindBannerAd(LocalShortVideoActivity activity) {
        // Does nothing without a held ad. The banner row is shown only when the ad yields a view,
        // which replaces any earlier child of fmContent.
        if (activity.adExpressAd != null) {
            activity.adExpressAd.setExpressInteractionListener(new BannerInteractionListener(activity));
            //dislike设置
            activity.adExpressAd.setDislikeCallback(activity, new BannerDislikeCallback(activity));
            View expressAdView = activity.adExpressAd.getExpressAdView();
            if (expressAdView != null && activity.mViewBinding.fmContent != null) {
                activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
                activity.mViewBinding.fmContent.removeAllViews();
                activity.mViewBinding.fmContent.addView(expressAdView);
            }
        }
    }

    /**
     * 加载横幅广告
     */
    public final void loadBannerAd(){
        // A held ad means a banner was already loaded, so no second request is made.
        if(adExpressAd != null){
            return;
        }
        String show = AdConfigReader.getValue(AppHolder.instance.userInfo, "BANNER", "SHORT_BTN", AdParams.getConfig(mSetting));
        // Only the config value "1" enables the banner; any other value, including null, hides the
        // row and returns.
        if(!"1".equals(show)){
            //不显示广告
            mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        // Requested at full screen width and 60 dp tall, converted to pixels for this device.
        TTAdSdk.getAdManager().createAdNative(mContext).loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", AdParams.getAdIdConfig(mSetting)))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext),ViewUtils.dp2px(mContext, 60.0F))
                .build(), new BannerAdListener(this));
    }

    /**
     * 观看任务
     */
    @Override
    public final void share(){
        // Fetches the platform data asynchronously and reports back through ActionCallback.
        AppHolder.instance.getPlatform(new ActionCallback(this, 16), false);
    }

    /**
     * Shows a loading dialog and requests a reward video; nextIndex travels to the listener that
     * handles the result.
     */
    public static void loadRewardAd(LocalShortVideoActivity activity, int nextIndex){
        LoadingDialog.show(activity);
        String adId = AdConfigReader.getAdId("SHORT_INSERT", "EVERY_EPISODE_PAGE_ID", AdParams.getAdIdConfig(activity.mSetting));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        tTAdNative.loadRewardVideoAd(adSlot, new LocalVideoRewardAdListener(activity, nextIndex));
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // Turns off system-window fitting so the pages can draw under the status and navigation
        // bars.
        WindowUtil.setFitsSystemWindows(getWindow(), false);

    }

    @Override
    public final void initView()
    {
        startTime = System.currentTimeMillis();
        // Keeps the screen on while this window is visible, so it stays lit during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppGlobals globals = AppHolder.instance;
        String adCounts = AdConfigReader.getValue(globals.userInfo, "SHORT_INSERT", "FREE_AD_NUM", AdParams.getConfig(mSetting));
        String shortSKipCount = AdConfigReader.getValue(globals.userInfo, "SHORT_INSERT", "EVERY_EPISODE_PAGE", AdParams.getConfig(mSetting));
        // An empty or "-1" interval disables episode ads by pushing both thresholds to 1000.
        if(TextUtils.isEmpty(shortSKipCount) || "-1".equals(shortSKipCount)){
            //不显示广告
            freeAdCount = 1000;
            episodeAdInterval = 1000;

        }else {
            // Reached only when the interval is set and not "-1". An empty free count counts as
            // "-1". Example: free count "-1" with interval "3" gives freeAdCount 10 and
            // episodeAdInterval 3.
            freeAdCount = TextUtils.isEmpty(adCounts) ? -1 : Integer.parseInt(adCounts);
            if(freeAdCount == -1){
                freeAdCount = 10;
            }
            // Both values must be integer strings on this path, since Integer.parseInt throws on
            // anything else.
            episodeAdInterval = Integer.parseInt(shortSKipCount);
        }

        mViewBinding.leftIv.setOnClickListener(new ActionClickListener(this, 12));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));
        // Keeps four pages on each side of the current one alive, so their views stay attached for
        // playEpisode's child lookup.
        mViewBinding.viewPager2.setOffscreenPageLimit(4);
        // The adapter receives the same list instance that onEpisodeListLoaded refills.
        adapter = new Tiktok2Adapter(videoModels);
        mViewBinding.viewPager2.setAdapter(adapter);
        mViewBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 监听短视频页面的滑动
        mViewBinding.viewPager2.setOnPageChangeListener(new ShortVideoPageChangeListener(this));

        // 初始化视频播放器
        videoView = new VideoView(this);
        // Looping is off, so the end of an episode produces a state change for the listener below
        // rather than replaying.
        videoView.setLooping(false);
        videoView.setRenderViewFactory(new TikTokRenderViewFactory(0));
        tikTokController = new TikTokController(this);
        tikTokController.setEnableOrientation(false);
        videoView.setVideoController(tikTokController);
        videoView.addOnStateChangeListener(new ShortVideoPageListener(this, 0));

        // CacheProxy is obtained as a shared instance, not created per activity.
        loadingHelper = CacheProxy.getInstance(this);
    }

    @Override
    public final void onDetailClick() {
    }

    @Override
    public final void openRankPage() {
        // Posts the string "排行榜" on the EventBus under the tag "watch_task".
        EventBus.getDefault().post("排行榜", "watch_task");
    }

    @Override
    public final void onCollectClick() {
        // Action 0 is sent when the episode is already collected and 1 otherwise; the request uses
        // the drama's movieId, not the episode's.
        VideoModel videosItem = videoModels.get(mViewBinding.viewPager2.getCurrentItem());
        if (videosItem.isCollect()) {
            toggleCollect(0);
        } else {
            toggleCollect(1);
        }
    }

    public final void toggleCollect(int action) {
        // The dialog opened here is closed by the response handlers.
        LoadingDialog.show(mContext, true);
        CollectRequestBean requestBean = new CollectRequestBean();
        requestBean.setAction(action);
        requestBean.setId(movieId);
        requestBean.setTypeId(typeId);
        getApiService().collectMovie(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,9), new ResponseSubscriber(this,10));
    }

    @Override
    public final void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Frees the banner ad and the player; both are null-checked because the screen can close
        // before either exists.
        super.onDestroy();
        if (adExpressAd != null)
        {
            adExpressAd.destroy();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public final void onPause() {
        // Pauses playback and, once episode detail exists, reports the current episode and the
        // viewing time to the history endpoint.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        if(videoDetail != null){
            // The episode label comes from videoDetail.episodeList at the pager index, so that
            // list must cover the current page.
            String episode = videoDetail.episodeList.get(mViewBinding.viewPager2.getCurrentItem()).episode;
            HistoryRequestBean bean = new HistoryRequestBean();
            bean.id =  movieId;
            bean.typeId = typeId;
            bean.episode = episode;
            if(startTime != 0){
                // Seconds since startTime, truncated: 90,500 ms gives 90.
                bean.watchDuration = (int) ((System.currentTimeMillis() - startTime)/ 1000);
            }
            bean.toString();
            getApiService().commitHistotyMovie(bean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber(this,0), new ResponseSubscriber(this,1));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            // Resumes the player, shows the coin reward overlay on the decor view, and restarts
            // the timer so onPause measures only time since this resume.
            videoView.resume();
        }
        VideoHelper.showCoinRewardAsync(0, true, (ViewGroup) getWindow().getDecorView());
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // With no episodes there is no current item to record, so nothing is saved.
        if (videoModels.size() == 0) {
            return;
        }
        // 已有记录则更新播放进度，否则新建记录
        playPosition = videoView.getCurrentPosition();
        boolean found = false;
        for (VideoRecord record : LitePal.findAll(VideoRecord.class)) {
            if (record.getVideoId() == videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId()) {
                VideoRecord updated = new VideoRecord();
                updated.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
                updated.setDuration(playPosition);
                updated.updateAll("videoId = ?", "" + videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
                found = true;
            }
        }
        if (!found) {
            VideoRecord record = new VideoRecord();
            record.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
            record.setDuration(playPosition);
            record.save();
        }
        // Removes the coin reward overlay that onResume added to the decor view.
        VideoHelper.removeCoinReward((ViewGroup) getWindow().getDecorView());
    }

    @Override
    public final void onPraiseClick(){
        LoadingDialog.showLoading(mContext);
        PraiseRequestBean requestBean = new PraiseRequestBean();
        // Sends action 0 to undo a praise and 1 to add one, based on the current VideoModel flag.
        requestBean.action = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).isZan()?0:1;
        requestBean.episodeIndex = mViewBinding.viewPager2.getCurrentItem();
        requestBean.id = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId();
        requestBean.source = 0;
        requestBean.typeId = typeId;
        requestBean.toString();
        getApiService().doPraise(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,6), new ResponseSubscriber(this,7));
    }

    @Override
    public final void onMoreClick() {
        // Needs both videoIntroduce and videoDetail loaded; until then the tap does nothing.
        if (videoDetail == null || videoIntroduce == null) {
            return;
        }
        // Combines fields from both responses: name and episode count from detail, category, text
        // and cover from the introduction.
        VideoBack videoBack = new VideoBack();
        videoBack.classify = videoIntroduce.classify;
        videoBack.name = videoDetail.name;
        videoBack.desc = videoIntroduce.introduce;
        videoBack.cover = videoIntroduce.cover;
        videoBack.totalEpisode = videoDetail.totalEpisode;
        AppPopupManager.showShareDialog(this, shareList, mViewBinding.viewPager2.getCurrentItem(), videoBack, new ActionCallback(this, 2));
    }

    /**
     * Reports failures through ResponseHelper and always closes the loading dialog; a success
     * needs no further work.
     */
    public static void onDefaultResponse(LocalShortVideoActivity activity, BaseResponse response) {
        if (!helper.ResponseHelper.isSuccess(response)) {
            helper.ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Logs the throwable, shows a generic failure toast and closes the loading dialog.
     */
    public static void handleOperationError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "操作失败！请稍后重试");
        LoadingDialog.dismiss();
    }

    /**
     * Only code 200 is handled; any other code changes nothing and leaves the dialog as it is. On
     * success just the requested episode is marked selected and gets the returned url. Playback
     * then uses the pager's current item rather than index.
     */
    public static void onEpisodeDetailLoaded(LocalShortVideoActivity activity, int index, BaseResponse response) {
        if(response.getCode() == 200){
            for(VideoModel video : activity.videoModels){
                video.setSelect(false);
            }
            VideoModel video = activity.videoModels.get(index);
            video.setSelect(true);
            video.setUrl(((VideoDetailBack) response.getData()).url);
            activity.videoDetail = (VideoDetailBack) response.getData();

            if(TextUtils.isEmpty(video.getUrl())){
                ToastUtils.show(activity.mContext,"播放地址有误,请稍后重试");
            }else {
                activity.playEpisode(activity.mViewBinding.viewPager2.getCurrentItem());
            }
        }
    }

    /**
     * Logs the throwable, shows a network error toast and closes the loading dialog.
     */
    public static void handleEpisodeListError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Stores the introduction and, if a page overlay is already attached, fills its name,
     * category, description and filing fields at once.
     */
    public static void onIntroduceResult(LocalShortVideoActivity activity, BaseResponse response) {
        if (helper.ResponseHelper.isSuccess(response)) {
            activity.videoIntroduce = (VideoIntroduceBack) response.getData();
            if (activity.tikTokView != null) {
                activity.tikTokView.setName(activity.videoIntroduce.name);
                activity.tikTokView.setClassyType(activity.videoIntroduce.classify);
                activity.tikTokView.setDes("第" + (activity.mViewBinding.viewPager2.getCurrentItem() + 1) + "集" + " | " + (TextUtils.isEmpty(activity.videoIntroduce.introduce) ? "暂无简介" : activity.videoIntroduce.introduce));
                activity.tikTokView.setFilling(activity.videoIntroduce.filings);
            }
        } else {
            helper.ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Logs and toasts only; it leaves the loading dialog as it is.
     */
    public static void handleIntroduceError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    }

    public static void onPraiseToggleResult(LocalShortVideoActivity activity, BaseResponse response) {
        if (helper.ResponseHelper.isSuccess(response)) {
            if(response.getCode() == 200){
                // The model still holds the state from before the request, so a praised item shows
                // "取消点赞"; submitTotalPraise then refreshes the flags.
                if(activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem()).isZan()){
                    ToastUtils.show(activity.mContext, "取消点赞");
                }else {
                    ToastUtils.show(activity.mContext, "点赞成功");
                }
                activity.submitTotalPraise();
            }
        } else {
            helper.ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Logs and toasts without closing the loading dialog that toggleCollect opened.
     */
    public static void handleCollectError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * Logs and toasts only, the same as handleCollectError.
     */
    public static void handleWatchTaskError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * Logs the throwable, toasts and closes the loading dialog.
     */
    public static void handleVideoDetailError(LocalShortVideoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Null is ignored, and only a FrameLayout parent is detached; a view with any other parent
     * stays attached.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;

        ViewParent parent = v.getParent();
        if(parent instanceof FrameLayout){
            ((FrameLayout) parent).removeView(v);
        }
    }


    /** Starts the player, as the home dispatchers name it. */
    public static void launch(Context context, int movieId, String typeId) {
        start(context, movieId, typeId);
    }

    /** The settings that hold the episode ranges unlocked by reward ads. */
    public static SharedPreferences lockPreferences(LocalShortVideoActivity activity) {
        // Returns the same preferences object that the ad config reads in this class use.
        return activity.mSetting;
    }

    /**
     * This and the seven accessors below each return the same mViewBinding, exposing the views to
     * code outside the class.
     */
    public static ActivityViewPager2Binding access$getBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForScrollIdle(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForScrolling(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForScrolledCheck(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForScrollDirection(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageCheck(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageAdvance(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageRead(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }
}
