/*
 * Shows the detail screen for one item, identified by the "id" and "typeId" intent extras, and
 * keeps it in step with the server through RxJava requests. The work starts in initView, which
 * reads the extras into movieId and typeId; bodyMethod then sends the detail and recommendation
 * requests, and every later request reads those two fields. Response handling runs through the
 * static on* methods, which store results in detailBack, introduceBack, moreLikeList and
 * collected. When onIntroduceLoaded succeeds it calls loadTotalPraise, which refreshes the collect
 * state from detailBack. The screen also shows an optional TT banner ad, sends collect and
 * uncollect requests, and downloads an epub file.
 */
package com.weltatra.ztdh.app.activity.book;

import loader.LoadService;

import toast.ToastUtils;
import util.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltatra.ztdh.app.activity.video.BannerAdListener;
import app.adapter.BannerFlatMapper;
import adapter.ComicClickListener;
import app.adapter.ComicDetailConsumer;
import app.adapter.ComicLoadCallback;
import app.adapter.DetailResponseConsumer;
import app.adapter.DispatchConsumer;
import adapter.DislikeCallback;
import com.weltatra.ztdh.app.activity.video.ExpressInteractionListener;
import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import adapter.WatchClickListener;

import app.cash.listeners.ShortCoinSubscriber;
import app.download.FileDownloader;
import app.hub.MultiHandler;

import apm.util.LoadingDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.LoadingCallback;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;
import com.weltatra.ztdh.app.view.ExpandTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helper.AdParams;
import helper.ResponseHelper;
import config.AdConfigReader;

import org.simple.eventbus.EventBus;

import image.GlideUrlHelper;

import window.WindowUtil;

public class ComicDetailActivity extends BaseActivity<AcComicdetailBinding> {

    /**
     * Wraps the content view, so loading, error and success states replace what the user sees; a
     * retry goes to the RetryListener with index 1.
     */
    public LoadService loadingManager;
    /**
     * Mirrors the server collect state; only onPraiseLoaded and a successful onCollectResult
     * change it.
     */
    public boolean collected = false;
    //当前页面的信息以及状态
    public VideoDetailBack detailBack = new VideoDetailBack();
    /**
     * Replaced as a whole by onMoreLikeLoaded and handed to recommendAdapter.
     */
    public List<VideoDetailRecommendBack> moreLikeList = new ArrayList<>();
    /**
     * Assigned by onIntroduceLoaded before the 200 code is checked, so it can hold a response's
     * data even when the view shows an error.
     */
    public VideoIntroduceBack introduceBack = new VideoIntroduceBack();
    public MultiTypeAdapter recommendAdapter;

    /**
     * Stays null until the banner listener sets it; bindExpressAd and onDestroy both check for
     * null before use.
     */
    public TTNativeExpressAd expressAd;

    public CancelCollectDialog cancelCollectDialog;
    public CollectDialog collectDialog;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ComicClickListener(this, 0));
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * movieId and typeId must be set here, before bodyMethod runs, because every request builds
     * its body from them.
     */
    @Override
    public final void initView() {
        // A missing extra gives 0 for movieId and null for typeId.
        movieId = getIntent().getIntExtra("id", 0);
        typeId = getIntent().getStringExtra("typeId");
        loadingManager = MultiHandler.getInstance().wrapTarget(mViewBinding.content, new RetryListener(this, 1));

        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_detail_share);
        mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);
        recommendAdapter = new MultiTypeAdapter(this);
        mViewBinding.recyclerview.setAdapter(recommendAdapter);
        // Sends each recommendation to a screen based on the first letter of its typeId, testing
        // S, N and C in that order. In each branch movieId must parse as an int.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoDetailRecommendBack bean = (VideoDetailRecommendBack) adapter.getData().get(position);
            // An S item is not opened at once: its detail is fetched first, and DispatchConsumer
            // picks the player from the response.
            if(bean.typeId.startsWith("S")){
                int id = Integer.parseInt(bean.movieId);
                String typeId =bean.typeId;
                LoadingDialog.show(mContext, true);
                DetailBodyBean bodyBean = new DetailBodyBean();
                bodyBean.id = id;
                bodyBean.typeId = typeId;
                AppGlobals globals = AppHolder.instance;
                // A user who is not logged in is sent as an empty userId rather than null.
                bodyBean.userId = globals.userInfo != null ? globals.userInfo.id + "" : "";
                bodyBean.toString();

                getApiService().videoDetail(bodyBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DispatchConsumer(this, id, typeId, 1), new ComicDetailConsumer(this, 6));

            }else if(bean.typeId.startsWith("N")){
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("id", Integer.parseInt(bean.movieId));
                intent.putExtra("typeId", bean.typeId);
                startActivity(intent);
            }else if(bean.typeId.startsWith("C")){
                // A C item reloads this same activity in place. It overwrites movieId and typeId
                // and sends both requests again, so the back stack does not grow.
                movieId = Integer.valueOf(bean.movieId);
                typeId = bean.typeId;
                loadVideoDetail();
                loadMoreLike();
            }else{
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("vid", Integer.parseInt(bean.movieId));
                intent.putExtra("movieType", bean.typeId);
                startActivity(intent);
            }
        });

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mViewBinding.recyclerview.setLayoutManager(layoutManager);
        // The ad is loaded only when the config lookup returns exactly "1". Any other value, or
        // null, hides the banner area.
        if ("1".equals(AdConfigReader.getValue(AppHolder.instance.userInfo,"BANNER","COMIC_INFO", AdParams.getConfig(mSetting)))) {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
            // The requested image width is the screen width less dp2px of 32, and the height is
            // dp2px of 170.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER","COMIC_INFO_BANNER_AD_ID",AdParams.getAdIdConfig(mSetting)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext) - ViewUtils.dp2px(mContext,32.0F), ViewUtils.dp2px(mContext,170.0F))
                    .build();

            adNative.loadBannerExpressAd(adSlot, new BannerAdListener(this) );
        } else {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        }
        mViewBinding.ivClosead.setOnClickListener(new ComicClickListener(this, 1));
        // Each ComicClickListener gets the activity and an integer; the listener picks its action
        // from that integer.
        mViewBinding.tvWatch.setOnClickListener(new WatchClickListener(this));
        mViewBinding.ivClosead.setOnClickListener(new ComicClickListener(this,2));
        mViewBinding.titleLayout.rightTitle.setOnClickListener(new ComicClickListener(this,3));
        mViewBinding.titleLayout.rightIv.setOnClickListener(new ComicClickListener(this,4));
    }

    @Override
    public final void bodyMethod() {
        loadVideoDetail();
        loadMoreLike();
    }

    public String typeId;
    public int movieId;

    /**
     * 视频详情信息
     */
    public final void loadVideoDetail() {
        DetailBodyBean bodyBean = new DetailBodyBean();
        bodyBean.id = movieId;
        bodyBean.typeId = typeId;
        AppGlobals globals = AppHolder.instance;
        bodyBean.userId = globals.userInfo != null ? globals.userInfo.id + "" : "";
        bodyBean.toString();
        // Each observeOn changes the thread for the steps after it. The request runs on an io
        // thread, the doOnNext consumer runs on the main thread, the flatMap runs on io again, and
        // the final success or error consumer runs on the main thread.
        getApiService().videoDetail(bodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ComicDetailConsumer(this, 3))
                .observeOn(Schedulers.io())
                .flatMap(new BannerFlatMapper(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComicDetailConsumer(this, 4), new ComicDetailConsumer(this, 5));
    }

    public final void loadMoreLike() {
        // The request body holds only typeId, so the recommendations do not depend on movieId.
        HashMap<String, Object> body = new HashMap<>();
        body.put("typeId", typeId);
        getApiService().moreLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ComicDetailConsumer(this, 1), new ComicDetailConsumer(this, 2));
    }

    /**
     * 加载点赞收藏总数
     */
    public final void loadTotalPraise() {
        // detailBack is created as an empty object when the field is set up, so this guard passes
        // even before any detail response has been stored.
        if (detailBack == null) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // The episode index, the current episode id and the type come from the last stored detail
        // response, not from movieId and typeId.
        body.put("episodeIndex", detailBack.episodeIndex);
        body.put("movieId", detailBack.currentEpisode.id);
        body.put("typeId", detailBack.typeId);
        getApiService().totalPraise(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ComicDetailConsumer(this, 0), new ShortCoinSubscriber(2));
    }

    public final View createTypeView(String message) {
        // The layout is inflated with a null parent, so the layout_* attributes on its root are
        // ignored. The container's default layout params apply when the view is added.
        View view = View.inflate(mContext, R.layout.item_search_history, null);
        TextView mTextView = (TextView) view.findViewById(R.id.txtSearchKey);
        mTextView.setText(message);
        mTextView.setTextColor(getColor(R.color.main_text_color_night));
        return view;
    }

    // TT模板渲染广告
    public static void bindExpressAd(ComicDetailActivity activity) {
        // Does nothing until the ad listener has stored an ad.
        TTNativeExpressAd expressAd = activity.expressAd;
        if(null != expressAd) {
            //设置广告互动监听回调
            expressAd.setExpressInteractionListener(new ExpressInteractionListener(activity));
            //设置Dislike Dialog回调
            activity.expressAd.setDislikeCallback(activity, new DislikeCallback(activity));
            View adView = activity.expressAd.getExpressAdView();
            if (adView != null) {
                if (activity.mViewBinding.fmContent != null) {
                    // Clears any ad shown before, so at most one ad view sits in fmContent.
                    activity.mViewBinding.fmContent.removeAllViews();
                    activity.mViewBinding.fmContent.addView(adView);
                }
            }
        }
    }

    public static void requestCollect(ComicDetailActivity activity, int type){
        // Shown here and dismissed in onCollectResult on both the success and the failure path.
        LoadingDialog.show(activity,true);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(type);
        bean.setId(activity.movieId);
        bean.setTypeId(activity.typeId);
        // The same type value goes into the request and into the response consumer, so
        // onCollectResult can learn which action was asked for. DEFAULT_INDEX + 1 evaluates to 1
        // and DEFAULT_INDEX + 7 evaluates to 7.
        activity.getApiService().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailResponseConsumer(activity, type, DEFAULT_INDEX + 1), new ComicDetailConsumer(activity,DEFAULT_INDEX + 7));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Refreshes the collect state when the user returns to this screen, since another screen
        // may have changed it.
        loadTotalPraise();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the ad's resources after the activity is torn down.
        if(null != expressAd){
            expressAd.destroy();
        }
    }

    public static void downloadEpub(ComicDetailActivity activity, String url,String sign,String fileName){
        // The share and collect controls are hidden while the download runs.
        activity.mViewBinding.titleLayout.rightTitle.setVisibility(View.GONE);
        activity.mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        activity.loadingManager.showCallback(LoadingCallback.class);
        // The file is saved under the app's private files directory with ".epub" appended. For
        // example, fileName "abc" is written to filesDir/abc.epub.
        FileDownloader.download(url, sign, activity.mContext.getFilesDir().getAbsolutePath() + File.separator + fileName + ".epub", new ComicLoadCallback(activity,fileName, DEFAULT_INDEX));
    }

    public static void onCollectResult(ComicDetailActivity activity, int action, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            // Action 0 sets the not-collected label and state; any other action value sets the
            // collected ones.
            if (action == 0) {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                activity.collected = false;
            } else {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                activity.collected = true;
            }
            // Sent only on success, with the Boolean.TRUE payload and the tag "do_collect_comic",
            // so subscribers on that tag can refresh.
            EventBus.getDefault().post(Boolean.TRUE, "do_collect_comic");
        } else {
            ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onShortVideoDetail(ComicDetailActivity activity, int id, String typeId, BaseResponse response) {
        // Dismissed first, so the dialog shown by the item click closes on every path.
        LoadingDialog.dismiss();
        if (ResponseHelper.isSuccess(response)) {
            if (response.getCode() == 200) {
                // A source of 0 opens the local player. Any other source opens the CSJ drama
                // screen with the default enter-from value and an empty final argument.
                if (((VideoDetailBack) response.getData()).source == 0) {
                    LocalShortVideoActivity.start(activity.mContext, id, typeId);
                } else {
                    CSJShortVideoDetailActivity.startActivity(activity.mContext, typeId, id,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                }
            } else {
                ToastUtils.show(activity.mContext, response.getMsg());
            }
        } else {
            ResponseHelper.handleError(response);
        }
    }

    public static void onIntroduceLoaded(ComicDetailActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            activity.introduceBack = (VideoIntroduceBack) response.getData();
            if (response.getCode() == 200) {
                // The cover is center-cropped and then rounded with 6 dp corners, uses the full
                // disk cache, and fades in over 300 ms.
                com.bumptech.glide.Glide.with(activity.mContext).load(activity.introduceBack.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(activity.mContext, 6.0F)))
                        .transition(GlideUrlHelper.crossFade(300)).into(activity.mViewBinding.ivThemb);
                activity.mViewBinding.tvType.setText(activity.introduceBack.director);
                activity.mViewBinding.tvScore.setText(activity.introduceBack.score);
                activity.mViewBinding.tvDesc.setText(activity.introduceBack.introduce);
                activity.mViewBinding.tvDesc.setTextSize(14.0F);
                activity.mViewBinding.tvDesc.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                activity.mViewBinding.tvDesc.setDescZoomRows(1);
                activity.mViewBinding.tvDesc.setExpandText("", "");
                ExpandTextView tvDesc = activity.mViewBinding.tvDesc;
                int arrowRes = R.drawable.ic_text_arrow;
                tvDesc.setExpandTextDrawable(arrowRes, arrowRes);
                activity.mViewBinding.tvDesc.setExpandTextSize(14.0F);
                // The watch count is shown with a fixed suffix added after it.
                activity.mViewBinding.tvPerson.setText(activity.introduceBack.watch + "\u4eba");
                String classify = activity.introduceBack.classify;
                // An empty or null classify string hides the tag row.
                if (TextUtils.isEmpty(classify)) {
                    activity.mViewBinding.typeContainer.setVisibility(View.GONE);
                } else {
                    activity.mViewBinding.typeContainer.setVisibility(View.VISIBLE);
                    // 分类可能以全角或半角逗号分隔
                    if (classify.contains("\uff0c")) {
                        // The full-width comma is checked first. A string with both kinds, such as
                        // "A，B,C", splits only on the full-width comma into "A" and "B,C".
                        String[] types = classify.split("\uff0c");
                        activity.mViewBinding.typeContainer.removeAllViews();
                        // Tags are added from last to first, so "A,B,C" gives the child order C,
                        // B, A. String.split drops trailing empty parts, so "A,B," gives two tags,
                        // but ",A" keeps a leading empty tag.
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeView(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else if (classify.contains(",")) {
                        String[] types = classify.split(",");
                        activity.mViewBinding.typeContainer.removeAllViews();
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeView(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else {
                        // A single value with no separator becomes one tag.
                        activity.mViewBinding.typeContainer.removeAllViews();
                        View view = activity.createTypeView(classify);
                        activity.mViewBinding.typeContainer.addView(view);
                    }
                }
                // Only this successful path clears the loading overlay. onDetailLoaded sets error
                // states but never sets success.
                activity.loadingManager.showSuccess();
                // Runs after the intro is shown, so the collect request uses whatever detailBack
                // holds at that moment.
                activity.loadTotalPraise();
            } else {
                // A response that passes isSuccess but has a code other than 200 is still shown as
                // an error, with the server message in a toast.
                activity.loadingManager.showCallback(ErrorCallback.class);
                ToastUtils.show(activity.mContext, response.getMsg());
            }
        } else {
            activity.loadingManager.showCallback(ErrorCallback.class);
            ResponseHelper.handleError(response);
        }
    }

    public static void onPraiseLoaded(ComicDetailActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            if (response.getCode() == 200) {
                // When isSuccess holds but the code is not 200, the label and the collected flag
                // stay unchanged and no message is shown.
                activity.collected = ((PraiseBack) response.getData()).isCollect;
                if (activity.collected) {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                } else {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                }
            }
        } else {
            ResponseHelper.handleError(response);
        }
    }

    public static void onRequestError(ComicDetailActivity activity, Throwable e) {
        e.printStackTrace();
        // Shows a fixed toast and leaves LoadingDialog open. onLoadingRequestError is the variant
        // that also dismisses it.
        ToastUtils.show(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    public static void onDetailLoaded(ComicDetailActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            if (response.getCode() == 200) {
                // detailBack is replaced only on a 200 code, so loadTotalPraise keeps reading the
                // previous detail after a failure.
                activity.detailBack = (VideoDetailBack) response.getData();
                activity.mViewBinding.tvTitle.setText(activity.detailBack.name);
            } else {
                activity.loadingManager.showCallback(ErrorCallback.class);
                ToastUtils.show(activity, response.getMsg());
            }
        } else {
            activity.loadingManager.showCallback(ErrorCallback.class);
            ResponseHelper.handleError(response);
        }
    }

    public static void onLoadingRequestError(ComicDetailActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        // Dismissing the dialog when it is not showing is expected here, since this handler serves
        // requests that may or may not have shown it.
        LoadingDialog.dismiss();
    }

    public static void onMoreLikeLoaded(ComicDetailActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            // The data is cast as a raw List, so the element type is not checked here;
            // recommendAdapter's click handler casts each item to VideoDetailRecommendBack.
            activity.moreLikeList = (List) response.getData();
            activity.recommendAdapter.setList(activity.moreLikeList);
        } else {
            ResponseHelper.handleError(response);
        }
    }

    // The screen's context and binding under the names its listeners and the dispatchers read them by.

    public static android.content.Context accessContext(ComicDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getContextForLoading(ComicDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getContextForFinish(ComicDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getActivityContext(ComicDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getActivityContextSecond(ComicDetailActivity activity) {
        return activity.mContext;
    }

    public static AcComicdetailBinding accessTitleBinding(ComicDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcComicdetailBinding accessIconBinding(ComicDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcComicdetailBinding accessRootBinding(ComicDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcComicdetailBinding getBindingForTitle(ComicDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcComicdetailBinding getBindingForIcon(ComicDetailActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * Forwards to onShortVideoDetail unchanged.
     */
    public static void onVideoDetailResult(ComicDetailActivity activity, int id, String typeId, BaseResponse response) {
        onShortVideoDetail(activity, id, typeId, response);
    }

    /**
     * Same handling as onRequestError, so the loading dialog stays open.
     */
    public static void onPraiseError(ComicDetailActivity activity, Throwable e) {
        onRequestError(activity, e);
    }

    /**
     * Same handling as onLoadingRequestError, which also dismisses the loading dialog.
     */
    public static void onDetailError(ComicDetailActivity activity, Throwable e) {
        onLoadingRequestError(activity, e);
    }

}
