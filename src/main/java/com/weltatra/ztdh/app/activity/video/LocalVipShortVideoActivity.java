/*
 * Plays a short-drama series in a vertical ViewPager2, one episode per page, by moving a single
 * shared VideoView into the container of whichever page is current. initView parses the series
 * from the intent, and bodyMethod starts the detail, banner and introduction requests.
 * onDetailLoaded fills the parallel videoModels and countBeans lists, then either plays the
 * current episode through playEpisode or shows the unlock dialog when that episode is locked. Like
 * and collect taps call the server and then re-read the totals into the current VideoModel and its
 * TikTokView. Per-episode playback positions are kept in the LitePal VideoRecord table: onStop
 * writes them and playback reads them back. onPause posts the watch history.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.camera.core.processing.e_2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.BuyBodyBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.CountBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

import app.adapter.ActionCallback;
import app.cache.proxy.CacheProxy;
import app.callback.MultiCallback;
import config.AdConfigReader;
import helper.AdParams;
import app.cash.listeners.ActionClickListener;
import app.cash.listeners.BackPressCallback;
import listeners.SimpleConsumer;
import apm.util.LoadingDialog;
import app.ui.ClickListenerHolder;
import manager.EpisodeListHelper;
import app.ui.VideoHelper;
import popup.PopupConfig;
import render.VideoRenderViewFactory;
import rx.BoundObservable;
import rx.LifecycleBinder;
import helper.ResponseHelper;
import app.ui.AppPopupManager;
import text.StringUtils;
import app.video.click.PlayerControls;
import app.video.click.ViewHolderTag;
import toast.ToastUtils;
import util.ViewUtils;
import window.WindowUtil;

public class LocalVipShortVideoActivity extends BaseActivity<ActivityViewPager2Binding>
        implements PlayerControls {

    public final String className = getClass().getSimpleName();

    /**
     * Entry i of countBeans and entry i of videoModels both describe episode i, and both are built
     * together in onDetailLoaded. The adapter holds this same videoModels list, so the list is
     * changed in place and followed by notifyDataSetChanged rather than being replaced.
     */
    public final ArrayList<CountBean> countBeans = new ArrayList<>();
    public final ArrayList<VideoModel> videoModels = new ArrayList<>();
    public VideoBack videoBack;//传过来的参数
    public VideoDetailBack detailBack;//接口返回的详情信息

    public long startTime;//记录开始观看视频播放的时间，用于统计时长

    /**
     * When true, the next onDetailLoaded rebuilds both episode lists from the server's episode
     * list instead of only patching the current URL. After a successful purchase this is how new
     * lock flags reach the pages; it is reset to false once a detail response has been handled.
     */
    public boolean needRefresh;//是否需要重新构建剧集列表

    public Tiktok2Adapter adapter;
    public VideoView videoView;//核心播放类
    public TikTokController controller;//控制器
    public PraiseBack praiseBack;//点赞分享等
    public TTNativeExpressAd bannerAd;

    public VideoIntroduceBack introduceBack;//视频简介

    /**
     * Supplies, through getProxyUrl, the URL actually handed to the player in playEpisode instead
     * of the episode's raw URL.
     */
    public CacheProxy pageManager;
    /**
     * Overlay of the page that is playing now, rebound by playEpisode on every episode switch. It
     * stays null until the first playback, which is why the response handlers check it before
     * updating counts or text.
     */
    public TikTokView tikTokView;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Position restored from or written to VideoRecord; it is filled from a record's duration
     * before playback and from videoView.getCurrentPosition() in onStop.
     */
    public long playPosition;

    public PayMethodDialog popupDialog;  // 选择支付方式弹框
    public LockVipDialog payDialog;//解锁剧集弹框

    /**
     * Set to false in initView when any label of the series has the flag CUSTOMIZE.
     */
    public boolean freeAllowed = true;//标签中含 CUSTOMIZE 时为 false

    @Override
    public final void openRankPage() {

        EventBus.getDefault().post("排行榜", "watch_task");
    }

    // 点赞或者取消点赞请求
    @Override
    public final void onPraiseClick() {
        LoadingDialog.showLoading(mContext);
        PraiseRequestBean body = new PraiseRequestBean();
        // Sends 1 to like when the current episode is not liked yet and 0 to remove the like, so
        // the request always asks for the opposite of the local state.
        body.action = !videoModels.get(mViewBinding.viewPager2.getCurrentItem()).isZan() ? 1 : 0;
        body.episodeIndex = mViewBinding.viewPager2.getCurrentItem();
        body.id = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId();
        body.source = 0;
        body.typeId = videoBack.typeId;

        body.toString();
        getApiService().doPraise(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onPraiseToggled(LocalVipShortVideoActivity.this, response),
                        error -> onPraiseError(LocalVipShortVideoActivity.this, error)
                );
    }

    public static void onPraiseToggled(
            LocalVipShortVideoActivity activity,
            BaseResponse response) {

        // The toast is chosen from isZan() before any refresh, so an episode that was liked
        // reports a cancelled like. requestPraiseTotal then replaces the local flags and counts
        // with the server's values.
        if (ResponseHelper.isSuccess(response)) {

            if (response.getCode() == 200) {

                if (activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem()).isZan()) {
                    ToastUtils.showToast(activity.mContext, "取消点赞");
                } else {
                    ToastUtils.showToast(activity.mContext, "点赞成功");
                }
                activity.requestPraiseTotal();
            }
        } else {
            ResponseHelper.handleError(response);
        }

        // Runs whether the response succeeded or not, so the dialog opened in onPraiseClick is
        // always closed here.
        LoadingDialog.dismiss();
    }

    public static void onPraiseError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试!");
        LoadingDialog.dismiss();
    }


    /**
     * action is 1 to collect and 0 to cancel, as chosen in onCollectClick. The request names the
     * series (videoBack.id) rather than the episode, while the reply updates the VideoModel on the
     * current page.
     */
    public final void requestCollect(int action) {
        LoadingDialog.showLoading(mContext, true);
        CollectRequestBean body = new CollectRequestBean();
        body.setAction(action);
        body.setId(videoBack.id);
        body.setTypeId(videoBack.typeId);


        getApiService().collectMovie(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onCollectToggled(LocalVipShortVideoActivity.this, response),
                        error -> onCollectError(LocalVipShortVideoActivity.this, error)
                );
    }

    /**
     * videoModel is the same object whose flag is flipped above, so isCollect() on 205 already
     * returns the new state. The stored collectNum moves by one and is shown: 10 becomes 11 on
     * collect and back to 10 on cancel.
     */
    public static void onCollectToggled(
            LocalVipShortVideoActivity activity,
            BaseResponse response) {

        if (ResponseHelper.isSuccess(response)) {
            VideoModel videoModel = activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem());
            // The flag is read before it is flipped. A collected episode with 10 collects becomes
            // uncollected with 9, and an uncollected one with 10 becomes collected with 11; the
            // new count and flag are then pushed to the current TikTokView.
            int num = 1;
            if (videoModel.isCollect()) {
                num = -1;
                activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem()).setCollect(false);
                ToastUtils.showToast(activity.mContext, "取消收藏");
            } else {
                activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem()).setCollect(true);
                ToastUtils.showToast(activity.mContext, "收藏成功");
            }
            videoModel.setCollectNum(videoModel.getCollectNum() + num);
            activity.tikTokView.updateCollectState(videoModel.getCollectNum(), activity.mViewBinding.viewPager2.getCurrentItem(), videoModel.isCollect());

        } else {
            ResponseHelper.handleError(response);
        }

        LoadingDialog.dismiss();
    }

    public static void onCollectError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Asks the server for the like, collect and share state of the current page's episode.
     * onPraiseLoaded copies the answer into that VideoModel, so the model stays the local source
     * for later toggles.
     */
    public final void requestPraiseTotal() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", mViewBinding.viewPager2.getCurrentItem());
        map.put("movieId", videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId());
        map.put("typeId", videoBack.typeId);
        map.put("source", videoBack.source);
        map.toString();
        getApiService().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onPraiseLoaded(LocalVipShortVideoActivity.this, response),
                        new SimpleConsumer(14)
                );
    }

    public static void onPraiseLoaded(
            LocalVipShortVideoActivity activity,
            BaseResponse response) {

        if (ResponseHelper.isSuccess(response)) {

            if (response.getCode() == 200) {
                // Stored on the activity as well as copied into the model, so the last totals
                // remain available after the model fields change.
                activity.praiseBack = (PraiseBack) response.getData();

                //更新收藏、赞等状态
                VideoModel videoModel = activity.videoModels.get(activity.mViewBinding.viewPager2.getCurrentItem());
                videoModel.setZan(activity.praiseBack.isPraise);
                videoModel.setCollect(activity.praiseBack.isCollect);
                videoModel.setZanNum(activity.praiseBack.total);
                videoModel.setCollectNum(activity.praiseBack.collectNum);
                videoModel.setShareNum(activity.praiseBack.shareNum);
                //更新UI状态
                if (activity.tikTokView != null) {
                    activity.tikTokView.updateZanState(activity.praiseBack.total, activity.mViewBinding.viewPager2.getCurrentItem(), activity.praiseBack.isPraise);
                    activity.tikTokView.updateCollectState(activity.praiseBack.collectNum, activity.mViewBinding.viewPager2.getCurrentItem(), activity.praiseBack.isCollect);
                    activity.tikTokView.updateForwardCount(activity.praiseBack.shareNum, activity.mViewBinding.viewPager2.getCurrentItem());
                }

            }

        } else {
            ResponseHelper.handleError(response);
        }

        LoadingDialog.dismiss();
    }

    public static void onLoadError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Binds the shared VideoView to the page at index. It looks for the pager child whose tag
     * position equals index, because only attached pages are children. When the episode has no URL
     * yet, it requests the detail instead, and onDetailLoaded calls back here once the URL is
     * known. If no attached child matches, nothing is played, but the like totals and the banner
     * are still requested.
     */
    public final void playEpisode(int index) {

        mViewBinding.leftTitle.setText(this.countBeans.get(index).title);

        if (!TextUtils.isEmpty(videoModels.get(index).getUrl())) {

            int childCount = mViewBinding.viewPager2.getChildCount();

            for (int i = 0; i < childCount; ++i) {

                ViewHolderTag viewHolderTag = (ViewHolderTag) mViewBinding.viewPager2.getChildAt(i).getTag();
                if (viewHolderTag.position == index) {

                    // Scans every stored VideoRecord for this episode id; with no match, playback
                    // starts at 0.
                    List<VideoRecord> videoRecordList = LitePal.findAll(VideoRecord.class);
                    VideoModel videoModel = videoModels.get(index);
                    playPosition = 0;
                    for (VideoRecord videoRecord : videoRecordList) {
                        //同一个剧，同一个子集
                        if (videoRecord.getVideoId() == videoModel.getEspId()) {
                            playPosition = (int) videoRecord.getDuration();
                            break;
                        }
                    }
                    // The old playback is released and the view is detached before reuse, since a
                    // view can have only one parent and addView below would otherwise fail.
                    videoView.release();

                    removeViewFormParent(videoView);

                    VideoModel videoModel2 = videoModels.get(index);
                    String proxyUrl = pageManager.getProxyUrl(videoModel2.getUrl());
                    // The resume position is set before the URL and start, so the new episode
                    // opens at the saved offset.
                    videoView.skipPositionWhenPlay((int) playPosition);
                    videoView.setUrl(proxyUrl);

                    TikTokView itemView = viewHolderTag.tikTokView;
                    tikTokView = itemView;
                    itemView.setTvMore("选集");
                    tikTokView.setCurrentPosition(index);
                    tikTokView.setTotalNum(detailBack.totalEpisode + "集");
                    tikTokView.setName(videoModel2.getTitle());
                    tikTokView.setClassyType(videoModel2.getClassify());
                    // The episode number shown is the pager index plus one: index 0 is shown as
                    // 第1集.
                    tikTokView.setDes(
                            "第" + (mViewBinding.viewPager2.getCurrentItem() + 1) + "集 | "
                                    + (TextUtils.isEmpty(videoModel2.getDesc()) ? "暂无简介" : videoModel2.getDesc()));

                    tikTokView.setFilling(videoModel2.getFilings());

                    tikTokView.updateZanState(
                            videoModel2.getZanNum(),
                            mViewBinding.viewPager2.getCurrentItem(),
                            videoModel2.isZan());

                    boolean collect = videoModel2.isCollect();
                    tikTokView.updateCollectState(
                            videoModel2.getCollectNum(),
                            mViewBinding.viewPager2.getCurrentItem(),
                            collect);
                    tikTokView.updateForwardCount(
                            videoModel2.getShareNum(),
                            mViewBinding.viewPager2.getCurrentItem());

                    itemView.setShortVideoViewInterface(this);
                    // The page's TikTokView becomes a control component of the shared controller,
                    // so player state reaches the page that is showing.
                    this.controller.addControlComponent(itemView, true);
                    this.controller.show();
                    VideoView playerView = this.videoView;
                    // Inserting at 0 puts the player beneath the page's other children, keeping
                    // the overlay views on top.
                    viewHolderTag.container.addView(playerView, 0);
                    this.videoView.start();
                    break;
                }
            }
            requestPraiseTotal();
        } else {
            requestVideoDetail();
        }

        // loadBannerAd returns at once when an ad is already held, so calling it on every switch
        // loads the ad only once.
        loadBannerAd();
    }

    /**
     * Result handler for the history commit in onPause: it only reports failures and closes the
     * loading dialog.
     */
    public static void onAccessChecked(
            LocalVipShortVideoActivity activity,
            BaseResponse response) {

        if (!ResponseHelper.isSuccess(response)) {
            ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }


    /**
     * On code 200 the data is taken as a URL string, a MultiCallback is stored as the payload of
     * the shared AppPopupManager, and a task built from both runs on a new background thread; any
     * other code shows the server message.
     */
    public static void onUrlLoaded(LocalVipShortVideoActivity activity, BaseResponse it) {
        if (it.getCode() == 200) {

            AppPopupManager popupManager = ClickListenerHolder.listeners;
            String url = (String) it.getData();
            popupManager.payload = new MultiCallback(activity, 5);
            e_2 task = new e_2(popupManager, 18, activity, url);

            new Thread(task).start();
        } else {
            ToastUtils.showToast(activity.mContext, it.getMsg());
        }
    }

    /**
     * Runs when the vip_success event is posted on the EventBus and schedules an ActionRunnable on
     * the decor view one second later.
     */
    @Subscriber(tag = "vip_success")
    private void wxLogin(String msg) {
        getWindow().getDecorView().postDelayed(new ActionRunnable(this, 1), 1000L);
    }


    /**
     * Playback is released before the unlock dialog opens, and the dialog cannot be closed by back
     * press or an outside touch. The dialog is kept in payDialog so that onPaySucceeded can
     * dismiss it.
     */
    public final void showPayDialog() {
        videoView.release();
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.hasShadowBackground = true;
        popupConfig.anchorView = null;
        popupConfig.listener = null;
        popupConfig.navigationBarColor = 0;
        popupConfig.lightNavigationBar = true;
        popupConfig.dismissOnBackPressed = false;
        popupConfig.dismissOnTouchOutside = false;
        // This later assignment decides the navigation bar colour; the earlier 0 is overwritten.
        popupConfig.navigationBarColor = getColor(R.color.main_color_night);
        popupConfig.maxWidth = ViewUtils.getScreenWidth(this);
        LockVipDialog dialog = new LockVipDialog(this, this);
        dialog.popupInfo = popupConfig;
        payDialog = dialog;
        dialog.show();
    }

    // 弹出支付方式选择框
    public static void showPopup(LocalVipShortVideoActivity activity, int type, String price) {
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.hasShadowBackground = true;
        popupConfig.anchorView = null;
        popupConfig.listener = null;
        popupConfig.navigationBarColor = 0;
        popupConfig.lightNavigationBar = true;
        popupConfig.dismissOnBackPressed = true;
        popupConfig.dismissOnTouchOutside = true;
        popupConfig.navigationBarColor = activity.getColor(R.color.main_color_night);
        popupConfig.maxWidth = ViewUtils.getScreenWidth(activity);
        // The final values are a dark navigation bar style and a shadow background, since these
        // later assignments replace the earlier ones.
        popupConfig.lightNavigationBar = false;
        popupConfig.hasShadowBackground = true;

        PayMethodDialog dialog = new PayMethodDialog(activity, activity, price, type);
        dialog.popupInfo = popupConfig;
        activity.popupDialog = dialog;
        dialog.show();
    }

    /**
     * Setting needRefresh first makes the following detail response rebuild both episode lists
     * with their new lock flags.
     */
    public static void onPaySucceeded(LocalVipShortVideoActivity activity) {

        activity.needRefresh = true;
        activity.requestVideoDetail();
        activity.payDialog.dismiss();
        ToastUtils.showToast(activity.mContext, "支付成功");
    }

    public static void onSubmitError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * button 0 buys only the current page's episode, sent as a string index (page 2 becomes "2");
     * any other value asks to unlock all episodes. type 0 pays with "WECHAT" and any other value
     * with "ALI". The reply goes to onUrlLoaded.
     */
    public static void buyEpisode(LocalVipShortVideoActivity activity, int button, int type) {

        BuyBodyBean bodyBean = new BuyBodyBean();

        if (button == 0) {
            bodyBean.allUnlock = false;
            bodyBean.episodeIndex = "" + activity.mViewBinding.viewPager2.getCurrentItem();
        } else {
            bodyBean.allUnlock = true;
        }

        bodyBean.payTypeEnum = type == 0 ? "WECHAT" : "ALI";
        bodyBean.shortId = activity.videoBack.id;


        bodyBean.toString();


        activity.getApiService().buyEpisode(bodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onUrlLoaded(activity, response),
                        error -> onSubmitError(activity, error)
                );
    }

    /**
     * Loads the banner only when the ad config value for BANNER and SHORT_BTN is exactly "1". For
     * any other value, including null, the banner area is hidden. The slot asks for an image as
     * wide as the screen and 60 dp high.
     */
    public final void loadBannerAd() {

        if (bannerAd != null) return;

        String bannerEnabled = AdConfigReader.getValue(AppHolder.instance.userInfo, "BANNER", "SHORT_BTN", AdParams.getConfig(mSetting));
        if (!"1".equals(bannerEnabled)) {

            mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(this.mContext);

        String adCode = AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", AdParams.getAdIdConfig(mSetting));


        Context context = this.mContext;
        int width = ViewUtils.getScreenWidth(context);
        int height = ViewUtils.dpToPx(context, 60.0F);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        // The result arrives in BannerAdListener; attachBannerAd places whatever ad is held in
        // bannerAd.
        adNative.loadBannerExpressAd(adSlot, new BannerAdListener(this));
    }

    /**
     * Installs the interaction and dislike callbacks, then replaces anything already in fmContent
     * with the ad view and makes the banner row visible. Nothing is shown when no ad is held or
     * when the ad has no view.
     */
    public static void attachBannerAd(LocalVipShortVideoActivity activity) {

        TTNativeExpressAd ad = activity.bannerAd;
        if (ad != null) {
            ad.setExpressInteractionListener(new BannerInteractionListener(activity));
            activity.bannerAd.setDislikeCallback(activity, new BannerDislikeCallback(activity));

            View view = activity.bannerAd.getExpressAdView();
            if (view != null && activity.mViewBinding.fmContent != null) {
                activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
                activity.mViewBinding.fmContent.removeAllViews();
                activity.mViewBinding.fmContent.addView(view);
            }
        }
    }

    /**
     * Detaches v only when its parent is a FrameLayout; a view under any other parent is left
     * where it is.
     */
    public static void removeViewFormParent(View v) {

        if (v == null) return;

        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Requests the series detail; the reply is handled by onDetailLoaded. The userId is the
     * logged-in user's id appended as text, or an empty string without a user. No episodeIndex is
     * sent before the first detail has arrived, so the server picks the episode; afterwards the
     * current page index is sent.
     */
    public final void requestVideoDetail() {
        DetailBodyBean detailBodyBean = new DetailBodyBean();
        detailBodyBean.id = videoBack.id;
        detailBodyBean.typeId = videoBack.typeId;
        AppGlobals globals = AppHolder.instance;
        String userId = "";
        if (globals.userInfo != null) {
            userId = StringUtils.appendNumber(new StringBuilder(), globals.userInfo.id, "");
        }

        detailBodyBean.userId = userId;
        if (detailBack != null) {
            detailBodyBean.episodeIndex = "" + mViewBinding.viewPager2.getCurrentItem();
        }

        detailBodyBean.toString();

        getApiService().videoDetail(detailBodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onDetailLoaded(LocalVipShortVideoActivity.this, response),
                        error -> onDetailError(LocalVipShortVideoActivity.this, error)
                );
    }

    /**
     * The detail either patches existing lists or builds new ones. With episodes already listed
     * and no refresh pending, it only stores the returned URL on the model whose index matches and
     * moves the selection and lock flags in countBeans. Otherwise it rebuilds both lists from
     * episodeList.
     */
    public static void onDetailLoaded(
            LocalVipShortVideoActivity activity, BaseResponse response) {

        if (response.getCode() == 200) {

            activity.detailBack = (VideoDetailBack) response.getData();

            ArrayList<VideoModel> episodeModels = new ArrayList<>();
            if (activity.videoModels.size() != 0 && !activity.needRefresh) {

                Iterator<VideoModel> modelIterator = activity.videoModels.iterator();
                while (modelIterator.hasNext()) {

                    VideoModel model = modelIterator.next();
                    int episodeIndex = model.getIndex();
                    VideoDetailBack detail = activity.detailBack;
                    // Only the first model with the returned episode index receives the URL.
                    if (episodeIndex == detail.episodeIndex) {
                        model.setUrl(detail.url);
                        break;
                    }
                }

                Iterator<CountBean> countIterator = activity.countBeans.iterator();
                while (countIterator.hasNext()) {

                    CountBean countBean = countIterator.next();
                    if (countBean.getIndex() == activity.detailBack.episodeIndex) {
                        countBean.setSelect(true);
                        countBean.setLock(activity.detailBack.currentEpisode.lock);
                    } else {

                        countBean.setSelect(false);
                    }
                }
            } else {


                // Rebuild path. Example: with three episodes where the current episode id equals
                // the id of episode 1, models 0 to 2 are created, and model 1 and count 1 are
                // selected. Model 1 also takes the detail's own URL and a saved resume position.
                activity.countBeans.clear();

                int id = activity.detailBack.currentEpisode.id;
                for (int i = 0; i < activity.detailBack.episodeList.size(); i++) {

                    VideoModel videoModel = new VideoModel();
                    videoModel.setIndex(i);
                    videoModel.setListType(2);
                    videoModel.setVideoId(activity.videoBack.id);
                    videoModel.setTypeId(activity.videoBack.typeId);
                    videoModel.setThumb(activity.videoBack.cover);
                    videoModel.setTitle(activity.videoBack.name);
                    videoModel.setClassify(activity.videoBack.classify);
                    videoModel.setDesc(activity.videoBack.desc);
                    videoModel.setFilings(activity.videoBack.filings);
                    // Every model copies series-level data from videoBack, so only espId, lock,
                    // URL and selection differ between episodes.
                    videoModel.setTotalEpisode(activity.detailBack.totalEpisode);

                    videoModel.setEspId(activity.detailBack.episodeList.get(i).id);
                    videoModel.setLock(activity.detailBack.episodeList.get(i).lock);
                    videoModel.setUrl(activity.detailBack.episodeList.get(i).url);
                    CountBean countBean = new CountBean();
                    countBean.setIndex(i);
                    countBean.setTitle(activity.detailBack.episodeList.get(i).episode);
                    countBean.setSelect(false);
                    countBean.setLock(activity.detailBack.episodeList.get(i).lock);
                    if (id == videoModel.getEspId()) {
                        videoModel.setSelect(true);
                        videoModel.setUrl(activity.detailBack.url);
                        // Only the selected episode looks up its saved position, so playPosition
                        // describes the episode about to play.
                        List<VideoRecord> videoRecordList = LitePal.findAll(VideoRecord.class);
                        for (VideoRecord videoRecord : videoRecordList) {
                            //同一个剧，同一个子集
                            if (videoRecord.getVideoId() == videoModel.getEspId()) {
                                activity.playPosition = (int) videoRecord.getDuration();

                                break;
                            }
                        }
                        countBean.setSelect(true);
                    }
                    episodeModels.add(videoModel);
                    activity.countBeans.add(countBean);
                }
            }

            // The built list is only used when this response took the rebuild path; on the patch
            // path episodeModels stays empty and the old list is kept.
            if (activity.videoModels.size() == 0 || activity.needRefresh) {
                activity.videoModels.clear();
                activity.videoModels.addAll(episodeModels);
            }

            activity.adapter.notifyDataSetChanged();
            // A locked current episode shows the unlock dialog instead of playing. When the pager
            // already sits on the returned episode, it is played directly; otherwise the pager is
            // moved there with setCurrentItem.
            if (activity.detailBack.currentEpisode.lock) {
                activity.showPayDialog();
            } else {

                int currentItem = activity.mViewBinding.viewPager2.getCurrentItem();

                if (currentItem == activity.detailBack.episodeIndex) {
                    activity.playEpisode(activity.detailBack.episodeIndex);
                } else {
                    activity.mViewBinding.viewPager2.setCurrentItem(activity.detailBack.episodeIndex);
                }
            }

            activity.needRefresh = false;
        } else if (response.getCode() == 1017) {
            // Code 1017 also opens the unlock dialog; any other code only shows a network error
            // toast.
            activity.showPayDialog();
        } else {

            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试!");
        }

    }

    public static void onDetailError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
    }

    /**
     * Starts three independent requests: the detail, the banner and the introduction. Only the
     * introduction request is bound to the activity lifecycle through LifecycleBinder.
     */
    @Override
    public final void bodyMethod() {

        requestVideoDetail();//获取全屏详情
        loadBannerAd();//显示 广告
        IntroduceBodyBean introduceBodyBean = new IntroduceBodyBean();
        introduceBodyBean.id = videoBack.id;
        introduceBodyBean.typeId = videoBack.typeId;
        BoundObservable observable = (BoundObservable) getApiService().movieDesc(introduceBodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleBinder.bind(this));

        observable.subscribe(
                response -> onIntroduceLoaded(LocalVipShortVideoActivity.this, (BaseResponse) response),
                error -> onLoadError(LocalVipShortVideoActivity.this, (Throwable) error)
        ).isDisposed();

    }

    /**
     * Overwrites the name, classification and description that playEpisode set from the model,
     * using the introduction text, and clears the filing text. The description keeps the 第N集
     * prefix built from the current page.
     */
    public static void onIntroduceLoaded(LocalVipShortVideoActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            VideoIntroduceBack data = (VideoIntroduceBack) response.getData();
            activity.introduceBack = data;
            if (activity.tikTokView != null) {
                activity.tikTokView.setName(data.name);
                activity.tikTokView.setClassyType(activity.introduceBack.classify);
                activity.tikTokView.setDes(
                        "第"
                                + (activity.mViewBinding.viewPager2.getCurrentItem() + 1)
                                + "集 | "
                                + (TextUtils.isEmpty(activity.introduceBack.introduce) ? "暂无简介" : activity.introduceBack.introduce));

                activity.tikTokView.setFilling("");
            }


        } else {
            ResponseHelper.handleError(response);
        }

        LoadingDialog.dismiss();
    }


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        // Watch time for the history request is measured from here, and again from each onResume.
        startTime = System.currentTimeMillis();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The series arrives as JSON under the extra videoModel; an empty typeId is replaced with
        // S1 before any request uses it.
        String model = getIntent().getStringExtra("videoModel");
        videoBack = new Gson().fromJson(model, VideoBack.class);
        if (TextUtils.isEmpty(videoBack.typeId)) {
            videoBack.typeId = "S1";
        }

        List<VideoBack.LabelListBean> labelListBeans = videoBack.labelList;
        if (labelListBeans != null) {
            // The search stops at the first label whose flag is CUSTOMIZE.
            for (VideoBack.LabelListBean labelListBean : labelListBeans) {
                if (labelListBean.flag.equals("CUSTOMIZE")) {
                    freeAllowed = false;
                    break;
                }
            }

        }

        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
        mViewBinding.leftIv.setOnClickListener(new ActionClickListener(this, 13));
        // 竖向滑动的viewpager2
        mViewBinding.viewPager2.setOffscreenPageLimit(4);
        // The adapter receives the same list instance that onDetailLoaded later fills.
        adapter = new Tiktok2Adapter(videoModels);
        mViewBinding.viewPager2.setAdapter(adapter);
        mViewBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Page changes are handled by EpisodePageChangeListener.
        mViewBinding.viewPager2.setOnPageChangeListener(new EpisodePageChangeListener(LocalVipShortVideoActivity.this));

        // A single player and controller serve every page; playEpisode moves this view between
        // page containers.
        videoView = new VideoView(this);
        videoView.setLooping(false);

        videoView.setRenderViewFactory(new VideoRenderViewFactory(0));
        controller = new TikTokController(this);
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new ShortVideoPageListener(this, 1));

        pageManager = CacheProxy.getInstance(this);
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (this.videoView != null) {
            this.videoView.resume();
        }

        VideoHelper.showCoinRewardAsync(0, true, (ViewGroup) this.getWindow().getDecorView());
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (this.videoView != null) {
            this.videoView.pause();
        }

        VideoDetailBack detail = this.detailBack;
        if (detail != null) {

            final VideoDetailBack.CurrentEpisodeDTO currentEpisodeDTO = detail.currentEpisode;
            if (currentEpisodeDTO != null && !TextUtils.isEmpty(currentEpisodeDTO.episode)) {

                final VideoDetailBack.CurrentEpisodeDTO currentEpisode = this.detailBack.currentEpisode;
                String episode = currentEpisode.episode;

                final boolean lock = currentEpisode.lock;
                if (!lock) {
                    HistoryRequestBean bodyBean = new HistoryRequestBean();
                    bodyBean.id = this.videoBack.id;
                    bodyBean.typeId = this.videoBack.typeId;
                    bodyBean.episode = episode;
                    if (this.startTime != 0L) {
                        // watchDuration is whole seconds since startTime: 95,400 ms after the
                        // start gives 95.
                        bodyBean.watchDuration = (int) ((System.currentTimeMillis() - this.startTime) / 1000L);
                    }

                    bodyBean.toString();

                    this.getApiService().commitHistotyMovie(bodyBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> onAccessChecked(LocalVipShortVideoActivity.this, response),
                                    error -> onActionError(LocalVipShortVideoActivity.this, error)
                            );
                }
            }
        }
    }

    public static void onActionError(LocalVipShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast(activity.mContext, "操作失败！请稍后重试");
        LoadingDialog.dismiss();
    }

    @Override
    public final void onBackPressed() {
        if (this.videoView != null) {
            BaseVideoController videoController = this.controller;
            if (videoController != null) {
                boolean isHandled = videoController.onBackPressed();
                if (isHandled) {
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Nothing is saved before any episode has been loaded.
        if (videoModels.size() == 0) return;

        playPosition = videoView.getCurrentPosition();
        List<VideoRecord> videoRecordList = LitePal.findAll(VideoRecord.class);
        boolean recordExist = false;
        // Every existing record of the current episode id is overwritten with the current
        // position; when none exists, one new record is saved. The next playEpisode or detail
        // rebuild reads this position back.
        for (VideoRecord videoRecord : videoRecordList) {
            //同一个剧，同一个子集
            if (videoRecord.getVideoId() == videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId()) {
                VideoRecord videoRecord2 = new VideoRecord();
                videoRecord2.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
                videoRecord2.setDuration(playPosition);
                videoRecord2.updateAll("videoId = ?", "" + videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
                recordExist = true;
            }
        }

        if (!recordExist) {
            VideoRecord videoRecord = new VideoRecord();
            videoRecord.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
            videoRecord.setDuration(playPosition);
            videoRecord.save();
        }


        // Removes the task icon from the decor view, the counterpart of the coin reward shown in
        // onResume.
        VideoHelper.removeTaskIcon((ViewGroup) this.getWindow().getDecorView());
    }

    @Override
    public final void onDestroy() {
        // The banner ad and the shared player are released with the activity.
        super.onDestroy();

        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }

        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public final void share() {
        AppHolder.instance.getPlatform(new ActionCallback(this, 17), false);
    }

    // Listener for toggling the favorite state.
    @Override
    public final void onCollectClick() {
        //判断收藏状态
        boolean isCollect = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).isCollect();
        // A collected episode sends 0 to cancel; an uncollected one sends 1 to collect.
        if (isCollect) {
            requestCollect(0);
        } else {
            requestCollect(1);
        }
    }

    @Override
    public final void onMoreClick() {

        ArrayList<CountBean> beans = this.countBeans;
        int currentItem = mViewBinding.viewPager2.getCurrentItem();
        // Opens the episode picker with the shared countBeans and the current page index; the
        // choice comes back through ActionCallback.
        EpisodeListHelper.openVideoPlayer(this, beans, currentItem, videoBack, new ActionCallback(this, 3));
    }

    @Override
    public final void onDetailClick() {
    }

    /** Pays for one episode or the series, as the pay popup names it: see buyEpisode. */
    public static void buyEpisode2(LocalVipShortVideoActivity activity, int button, int type) {
        buyEpisode(activity, button, type);
    }

    /**
     * Each of these accessors returns mContext unchanged, and the binding accessors that follow
     * each return mViewBinding.
     */
    public static Context getImageContext(LocalVipShortVideoActivity activity) {
        return activity.mContext;
    }

    public static Context getDisplayContext(LocalVipShortVideoActivity activity) {
        return activity.mContext;
    }

    public static Context getHostContext(LocalVipShortVideoActivity activity) {
        return activity.mContext;
    }

    public static Context getActivityContext(LocalVipShortVideoActivity activity) {
        return activity.mContext;
    }

    public static Context accessContext(LocalVipShortVideoActivity activity) {
        return activity.mContext;
    }

    public static ActivityViewPager2Binding access$getBinding(LocalVipShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageCheck(LocalVipShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageAdvance(LocalVipShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ActivityViewPager2Binding bindingForPageRead(LocalVipShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    /** An episode was paid for (Alipay): the episodes are loaded again with their new locks. */
    public final void onPaySuccess() {
        // The refresh flag makes the detail reply rebuild both lists; unlike onPaySucceeded, no
        // dialog is dismissed and no toast is shown.
        needRefresh = true;
        requestVideoDetail();
    }
}
