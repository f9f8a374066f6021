/*
 * Shows one short drama: the drama SDK's detail player sits in a fragment, with a banner ad, like,
 * collect and share counters and a filing text around it. The launcher fills static fields first;
 * initView reads them to request the video detail and introduction and to load the banner. The
 * static on…Result methods take the activity as their first argument and update its fields and
 * binding from each response; the detail result is what creates and attaches the player. onPause
 * posts the watched episode and time to the server, and onStop stores playback progress in the
 * local LitePal database.
 */
package com.weltatra.ztdh.app.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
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
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.AcShortvideodetailBinding;

import helper.AdParams;
import helper.ResponseHelper;
import config.AdConfigReader;
import apm.util.LoadingDialog;
import app.ui.VideoHelper;
import lifecycle.AutoDisposeHelper;
import app.cash.listeners.BackPressCallback;
import app.cash.listeners.ShortCoinSubscriber;
import toast.ToastUtils;
import util.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;
import org.slf4j.Logger;

public class CSJShortVideoDetailActivity extends BaseActivity<AcShortvideodetailBinding> {

    /**
     * Set by startActivity before the Intent is sent and read later by initView and the request
     * methods, so every instance shares them; launching the screen again overwrites the values for
     * any instance still open.
     */
    public static int movieId;
    public static String typeId;
    public IDJXWidget dramaDetailWidget;
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
    public static String fromGid = "";

    /**
     * Free episode count passed to the drama SDK's unlock config; initView replaces this default
     * with the ad config value or with 20.
     */
    public int freeAdNum = 5;
    public int episodePageCount = 10;
    public VideoDetailBack videoDetail;
    /**
     * -1 marks that no detail response has arrived yet; onPause checks it before reporting
     * history. Once set it is a 1-based episode number, and the server requests send episodeIndex
     * - 1.
     */
    public int episodeIndex = -1;
    public long dramaId;
    public int videoId;
    public long playDuration;
    /**
     * Given to the drama SDK as the start position through currentDuration when the player is
     * created.
     */
    public int playPosition = 0;
    public boolean initialLoad = true;
    public boolean isCollected = false;
    public boolean isPraised = false;
    public AlphaAnimation fadeOutAnimation;
    public AlphaAnimation fadeInAnimation;
    public boolean controlsAutoHide;
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Task that startFadeOut removes and re-posts on playGroup with a 4 s delay.
     */
    public final androidx.camera.core.impl.SharedRunnable hideControlsRunnable = new androidx.camera.core.impl.SharedRunnable(this, 28);
    public TTNativeExpressAd expressAd;
    public boolean bannerShown;
    /**
     * Start of the current visible span in milliseconds; set in initView and again in each
     * onResume, and read in onPause to work out watch seconds.
     */
    public long watchStartTime;
    public VideoIntroduceBack introduceBack;
    public PraiseBack praiseData;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // LitePal creates or upgrades its database on the first getDatabase call, so the
        // VideoRecord tables exist before onStop queries them.
        Connector.getDatabase();
    }

    @Override
    public final void initView() {
        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

        watchStartTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(300);

        Logger logger = AppGlobals.logger;
        AppGlobals appGlobals = AppHolder.instance;
        // Both values come from the same config group; they decide how many episodes are free and
        // the page size.
        String freeValue = AdConfigReader.getValue(appGlobals.userInfo, "GOMORE_SHORT_EXCITATION", "FREE_AD_NUM", AdParams.getConfig(mSetting));
        String pageValue = AdConfigReader.getValue(appGlobals.userInfo, "GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE", AdParams.getConfig(mSetting));

        // An empty page value or "-1" counts as no config, and the fixed values 20 free episodes
        // and 1000 per page are used; otherwise both strings are parsed with Integer.parseInt,
        // which throws NumberFormatException on text that is not a whole number.
        if (!TextUtils.isEmpty(pageValue) && !"-1".equals(pageValue)) {

            freeAdNum = Integer.parseInt(freeValue);
            episodePageCount = Integer.parseInt(pageValue);

        } else {
            freeAdNum = 20;
            episodePageCount = 1000;
        }
        // The loading dialog shown here is dismissed by onVideoDetailResult or onIntroduceResult,
        // whichever handles its response.
        LoadingDialog.showLoading(mContext, true);

        DetailBodyBean param = new DetailBodyBean();
        param.id = movieId;
        param.typeId = typeId;
        // Without a logged-in user the id is sent as an empty string.
        param.userId = appGlobals.userInfo != null ? appGlobals.userInfo.id + "" : "";
        param.toString();

        // The detail and introduction requests are scoped to this activity through
        // AutoDisposeHelper; the history, collect, praise and total requests below are subscribed
        // without that scope.
        getApiService().videoDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.scope(this))
                .subscribe(new HeadBackListener(this, 3),
                        new ShortCoinSubscriber(9));

        loadBannerAd();

        IntroduceBodyBean introduceBodyBean = new IntroduceBodyBean();
        introduceBodyBean.id = movieId;
        introduceBodyBean.typeId = typeId;

        getApiService().movieDesc(introduceBodyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.scope(this))
                .subscribe(new HeadBackListener(this, 1),
                        new HeadBackListener(this, 2))
                .isDisposed();

        // Tags 0 to 3 pick the collect, like, share and more actions inside DetailClickListener;
        // tag 4 is used for the player's back button.
        mViewBinding.rlCollect.setOnClickListener(new DetailClickListener(this, 0));
        mViewBinding.rlZan.setOnClickListener(new DetailClickListener(this, 1));
        mViewBinding.title.leftIv.setVisibility(View.GONE);
        mViewBinding.rlForward.setOnClickListener(new DetailClickListener(this, 2));
        mViewBinding.tvMore.setOnClickListener(new DetailClickListener(this, 3));

    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner ad is released only if loadBannerAd produced one.
        if (null != expressAd)
            expressAd.destroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onPause() {
        super.onPause();
        // Nothing is reported until the detail response has set a real episode.
        if (episodeIndex != -1) {

            String index = episodeIndex + "";
            HistoryRequestBean param = new HistoryRequestBean();
            param.id = movieId;
            param.typeId = typeId;
            param.episode = index;
            if (watchStartTime != 0) {
                // Whole seconds since the last resume, truncated: resuming and pausing 90,500 ms
                // later gives 90. A zero start time leaves watchDuration at its default.
                param.watchDuration = (int) ((System.currentTimeMillis() - watchStartTime) / 1000);
            }
            param.toString();

            getApiService().commitHistotyMovie(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HeadBackListener(this, 0),
                            new ShortCoinSubscriber(8));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume also restarts the watch timer, so time spent paused or stopped is not
        // counted in the next history report.
        VideoHelper.showCoinRewardAsync(0, true, (ViewGroup) getWindow().getDecorView());
        watchStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean isHaveData = false;

        // Loads every VideoRecord and scans them in Java; a match rewrites duration for all rows
        // with this videoId through updateAll, and only when no row matches is a new record saved,
        // which keeps one row per video.
        List<VideoRecord> mList = LitePal.findAll(VideoRecord.class);
        for (VideoRecord mVideoRecord : mList) {
            if (mVideoRecord.getVideoId() == videoId) {
                isHaveData = true;

                VideoRecord videoRecord = new VideoRecord();
                videoRecord.setVideoId(videoId);
                videoRecord.setDuration(playDuration);
                videoRecord.updateAll("videoId = ?",videoId+"");

            }
        }

        if (!isHaveData) {
            VideoRecord videoRecord = new VideoRecord();
            videoRecord.setVideoId(videoId);
            videoRecord.setDuration(playDuration);
            videoRecord.save();
        }
        // The decor view passed here is the same one passed to showCoinRewardAsync in onResume.
        VideoHelper.removeTaskIcon((ViewGroup) getWindow().getDecorView());
    }

    /**
     * Static so ad callbacks can pass the activity in; does nothing until expressAd is set.
     */
    public static void showExpressAd(CSJShortVideoDetailActivity activity) {
        if (null != activity.expressAd) {
            activity.expressAd.setExpressInteractionListener(new ExpressInteractionListener(activity));
            //dislike设置
            activity.expressAd.setDislikeCallback(activity, new DislikeListener(activity));

            View adView = activity.expressAd.getExpressAdView();
            if (null != adView) {
                // removeAllViews before addView leaves just the newest ad view in fmContent.
                if (activity.mViewBinding.fmContent != null) {
                    activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
                    activity.mViewBinding.fmContent.removeAllViews();
                    activity.mViewBinding.fmContent.addView(adView);
                }
            }
        }
    }

    /**
     * Returns early once an ad exists, so repeated calls never load a second banner.
     */
    public final void loadBannerAd() {
        if (null != expressAd)
            return;

        Logger logger = AppGlobals.logger;
        String is_Ad = AdConfigReader.getValue(AppHolder.instance.userInfo, "BANNER", "SHORT_BTN", AdParams.getConfig(mSetting));
        // Only the config string "1" turns the banner on; any other value, null included, hides
        // the banner row.
        if ("1".equals(is_Ad)) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            // Requested at full screen width and 60 dp high, converted to pixels for this device.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", AdParams.getAdIdConfig(mSetting)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext), ViewUtils.dp2px(mContext, 60f))
                    .build();

            mTTAdNative.loadBannerExpressAd(adSlot, new HeadBackDialogListener(this));

        } else {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts the auto-hide timer before the event is dispatched normally.
        startFadeOut();
        return super.dispatchTouchEvent(ev);
    }

    public final void startFadeIn() {
        if (mViewBinding != null && mViewBinding.playGroup != null && fadeInAnimation != null) {
            // The visibility check stops a fade-in from restarting while the controls are already
            // shown.
            if (mViewBinding.playGroup.getVisibility() != View.VISIBLE) {
                mViewBinding.playGroup.setVisibility(View.VISIBLE);
                mViewBinding.playGroup.startAnimation(fadeInAnimation);
            }
        }
    }

    public final void startFadeOut() {
        // Nothing is scheduled unless controlsAutoHide is true.
        if (controlsAutoHide) {
            if (mViewBinding != null && mViewBinding.playGroup != null) {
                // Removing the pending task before posting keeps a single timer, so a touch 3 s
                // into the delay pushes hiding to 4 s after that touch instead of running two
                // tasks.
                mViewBinding.playGroup.removeCallbacks(hideControlsRunnable);
            }
            if (mViewBinding != null && mViewBinding.playGroup != null) {
                mViewBinding.playGroup.postDelayed(hideControlsRunnable, 4000);
            }
        }
    }

    public static void fadeOutPlayGroup(CSJShortVideoDetailActivity activity) {
        if (activity.mViewBinding != null && activity.mViewBinding.playGroup != null && activity.fadeOutAnimation != null) {
            if (activity.mViewBinding.playGroup.getVisibility() == View.VISIBLE) {
                // INVISIBLE rather than GONE keeps the controls' layout space while the fade-out
                // runs.
                activity.mViewBinding.playGroup.setVisibility(View.INVISIBLE);
                activity.mViewBinding.playGroup.startAnimation(activity.fadeOutAnimation);
            }
        }
    }

    /**
     * The target is passed through static fields, not Intent extras, so the values must be in
     * place before startActivity returns; the Intent itself carries no data.
     */
    public static void startActivity(Context context, String type, int routerId, DJXWidgetDramaDetailParams.DJXDramaEnterFrom sharePanelEnterFrom, String from) {
        Intent intent = new Intent(context, CSJShortVideoDetailActivity.class);
        movieId = routerId;
        typeId = type;
        enterFrom = sharePanelEnterFrom;
        fromGid = from;
        context.startActivity(intent);
    }

    public static void onVideoDetailResult(CSJShortVideoDetailActivity context, BaseResponse info) {
        if (ResponseHelper.isSuccess(info)) {

            // On success the response data is cast to VideoDetailBack; its thirdPlayId is the
            // drama id handed to the SDK.
            context.videoDetail = (VideoDetailBack) info.getData();
            context.dramaId = context.videoDetail.thirdPlayId;
            context.episodeIndex = context.videoDetail.episodeIndex;
            // An episode index of 0 is treated as episode 1, since the SDK is given a 1-based
            // episode: a fresh drama opens at episode 1 rather than 0.
            if (context.episodeIndex == 0) {
                context.episodeIndex = 1;
            }

            // Common unlock mode with freeAdNum free episodes; the SDK's more button and bottom
            // info are hidden, and its back button stays visible but is handled by
            // DetailClickListener tag 4.
            DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, context.freeAdNum, new CSJShortVideoUnlockListener(context))
                    .hideMore(true)
                    .hideBottomInfo(true)
                    .hideBack(false, new DetailClickListener(context, 4))
                    .listener(new DramaListenerAdapter(context, 0))
                    .adListener(new AdListenerImpl(context, 0));

            DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(context.dramaId, context.episodeIndex, config)
                    .currentDuration(context.playPosition)
                    .fromGid(fromGid)
                    .from(enterFrom);


            // The widget and its fragment are made anew on each successful detail response and
            // replace whatever sits in R.id.content.
            context.dramaDetailWidget = DJXSdk.factory().createDramaDetail(params);
            context.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, context.dramaDetailWidget.getFragment())
                    .commitNowAllowingStateLoss();

        } else {
            ResponseHelper.handleError(info);
        }
        // The loading dialog is dismissed on both success and error paths.
        LoadingDialog.dismissLoading();
    }


    /**
     * requestParam is sent as the collect action and comes back to ActionResultConsumer with mode
     * 0 so the result can be matched to the request.
     */
    public static void requestCollect(CSJShortVideoDetailActivity context, int requestParam) {
        LoadingDialog.showLoading(context.mContext, true);

        CollectRequestBean param = new CollectRequestBean();
        param.setAction(requestParam);
        param.setId(movieId);
        param.setTypeId(typeId);


        context.getApiService().collectMovie(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionResultConsumer(context, requestParam, 0),
                        new ShortCoinSubscriber(10));

    }

    public static void requestPraise(CSJShortVideoDetailActivity context, int requestParam) {
        LoadingDialog.showLoading(context.mContext, true);

        PraiseRequestBean param = new PraiseRequestBean();
        param.source = 1;
        param.typeId = typeId;
        param.action = requestParam;
        // Needs videoDetail, so this works only after a successful detail response.
        param.id = context.videoDetail.id;
        // The server takes 0-based episodes: episode 3 in the player is sent as 2.
        param.episodeIndex = context.episodeIndex - 1;
        param.toString();

        context.getApiService().doPraise(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionResultConsumer(context, requestParam, 1),
                        new ShortCoinSubscriber(11));
    }

    public static void onCollectResult(CSJShortVideoDetailActivity context, int requestParam, BaseResponse info) {
        if (ResponseHelper.isSuccess(info)) {

            // Action 0 means removing the collection; any other action marks the video collected.
            if (requestParam == 0) {
                context.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                context.isCollected = false;
            } else {
                context.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                context.isCollected = true;
            }
            // A fresh totals request brings counters and flags back in line with the server after
            // the change.
            context.getPraise();
        } else {
            ResponseHelper.handleError(info);
        }
        LoadingDialog.dismissLoading();
    }

    public static void onCollectMovieResult(CSJShortVideoDetailActivity context, BaseResponse info) {
        if (!ResponseHelper.isSuccess(info)) {
            ResponseHelper.handleError(info);
        }
        LoadingDialog.dismissLoading();
    }

    public static void onPraiseResult(CSJShortVideoDetailActivity context, int requestParam, BaseResponse info) {
        if (ResponseHelper.isSuccess(info)) {
            // Unlike onCollectResult, the icon and toast change only when the response code is
            // also 200.
            if (info.getCode() == 200) {
                if (requestParam == 0) {
                    context.isPraised = false;
                    context.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                    ToastUtils.show(context.mContext, "取消点赞");
                } else {
                    context.isPraised = true;
                    context.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                    ToastUtils.show(context.mContext, "点赞成功");
                }
                context.getPraise();

            }
        } else {
            ResponseHelper.handleError(info);
        }
        LoadingDialog.dismissLoading();
    }

    /**
     * Server state wins here: the like and collect flags, icons and the three counters are all set
     * from the totals response, overriding any local toggles.
     */
    public static void onPraiseTotalResult(CSJShortVideoDetailActivity context, BaseResponse info) {
        if (ResponseHelper.isSuccess(info)) {
            if (info.getCode() == 200) {
                PraiseBack data = (PraiseBack) info.getData();
                context.praiseData = data;
                context.isPraised = data.isPraise;
                context.mViewBinding.tvZanCount.setText(VideoHelper.formatCount(data.total));
                context.mViewBinding.tvCollectCount.setText(VideoHelper.formatCount(context.praiseData.collectNum));
                context.mViewBinding.tvForwardCount.setText(VideoHelper.formatCount(context.praiseData.shareNum));
                if (context.isPraised) {
                    context.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                } else {
                    context.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                }
                context.isCollected = context.praiseData.isCollect;
                if (context.isCollected) {
                    context.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                } else {
                    context.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                }
            }
        } else {
            ResponseHelper.handleError(info);
        }
        LoadingDialog.dismissLoading();
    }

    public static void onIntroduceResult(CSJShortVideoDetailActivity context, BaseResponse info) {
        if (ResponseHelper.isSuccess(info)) {

            context.introduceBack = (VideoIntroduceBack) info.getData();
            if (!TextUtils.isEmpty(context.introduceBack.filings)) {
                context.mViewBinding.beian.setText(context.introduceBack.filings);
            }
        } else {
            ResponseHelper.handleError(info);
        }
        LoadingDialog.dismissLoading();
    }

    /**
     * Logs the stack trace and shows a network error toast.
     */
    public static void onNetworkError(CSJShortVideoDetailActivity context, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(context.mContext, "网络异常，请稍后再试");

    }

    public final void getPraise() {
        HashMap<String, Object> map = new HashMap<>();
        // Same 0-based conversion as requestPraise, keyed by movieId and typeId from the static
        // fields.
        map.put("episodeIndex", episodeIndex - 1);
        map.put("movieId", movieId);
        map.put("typeId", typeId);

        getApiService().totalPraise(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HeadBackListener(this, 4),
                        new ShortCoinSubscriber(12));

    }

    /** Logs a drama player event of this screen, with the drama and episode it concerns. */
    private static void trace(CSJShortVideoDetailActivity activity, String event) {
        // The placeholders are filled in order with the event label, drama id and current episode
        // index.
        AppGlobals.logger.debug("drama {}: drama {} episode {}", event, activity.dramaId, activity.episodeIndex);
    }

    /**
     * Each trace and onUnlockFlow method from here on only logs a fixed label through trace; none
     * of them changes the activity's state.
     */
    public static void traceCustomView(CSJShortVideoDetailActivity activity) {
        trace(activity, "custom view");
    }

    public static void traceClose(CSJShortVideoDetailActivity activity) {
        trace(activity, "close");
    }

    public static void tracePageChange(CSJShortVideoDetailActivity activity) {
        trace(activity, "page change");
    }

    public static void traceRecordUpdate(CSJShortVideoDetailActivity activity) {
        trace(activity, "progress updated");
    }

    public static void traceRecordSave(CSJShortVideoDetailActivity activity) {
        trace(activity, "progress saved");
    }

    public static void traceRequestFail(CSJShortVideoDetailActivity activity) {
        trace(activity, "request failed");
    }

    public static void traceRequestStart(CSJShortVideoDetailActivity activity) {
        trace(activity, "request started");
    }

    public static void traceRequestSuccess(CSJShortVideoDetailActivity activity) {
        trace(activity, "request done");
    }

    public static void traceSeekTo(CSJShortVideoDetailActivity activity) {
        trace(activity, "seek");
    }

    public static void traceVideoCompletion(CSJShortVideoDetailActivity activity) {
        trace(activity, "video completed");
    }

    public static void traceVideoContinue(CSJShortVideoDetailActivity activity) {
        trace(activity, "video continued");
    }

    public static void traceVideoOver(CSJShortVideoDetailActivity activity) {
        trace(activity, "video over");
    }

    public static void traceVideoPause(CSJShortVideoDetailActivity activity) {
        trace(activity, "video paused");
    }

    public static void traceRecordFound(CSJShortVideoDetailActivity activity) {
        trace(activity, "progress found");
    }

    public static void traceRecordSeek(CSJShortVideoDetailActivity activity) {
        trace(activity, "seek to saved progress");
    }

    public static void traceVideoPlay(CSJShortVideoDetailActivity activity) {
        trace(activity, "video playing");
    }

    public static void traceGalleryClick(CSJShortVideoDetailActivity activity) {
        trace(activity, "gallery click");
    }

    public static void traceGalleryShow(CSJShortVideoDetailActivity activity) {
        trace(activity, "gallery shown");
    }

    public static void traceDramaSwitch(CSJShortVideoDetailActivity activity) {
        trace(activity, "drama switched");
    }

    public static void traceRewardDialogShow(CSJShortVideoDetailActivity activity) {
        trace(activity, "reward dialog shown");
    }

    public static void traceUnlockDialogAction(CSJShortVideoDetailActivity activity) {
        trace(activity, "unlock dialog action");
    }

    public static void onUnlockFlowStart(CSJShortVideoDetailActivity activity) {
        trace(activity, "unlock flow started");
    }

    public static void onUnlockFlowEnd(CSJShortVideoDetailActivity activity) {
        trace(activity, "unlock flow ended");
    }

    /**
     * Static accessors give code outside the class the settings preferences and view binding of a
     * given activity.
     */
    public static SharedPreferences getSettingPrefs(CSJShortVideoDetailActivity activity) {
        return activity.mSetting;
    }

    /**
     * Each bindingOf and getBindingFor method returns the same mViewBinding object; they differ
     * only by name.
     */
    public static AcShortvideodetailBinding bindingOf(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForMore(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForTitle(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForTotal(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForType(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForDesc(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForTitleClick(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForTitleVisibility(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcShortvideodetailBinding getBindingForMoreVisibility(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }
}
