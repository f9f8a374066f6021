/*
 * A book detail screen reads an id and a type id from its intent, loads the detail and then the
 * introduction in one chained request, and fills in the title, cover, description and tags. It
 * also lists recommendations in a three-column grid, shows a banner express ad when the ad config
 * allows, and keeps a collect toggle in the title bar. movieId and typeId are shared by every
 * request. Tapping a recommendation whose type id starts with "N" reassigns them and reloads this
 * screen in place. requestTotalPraise reads detailBack, so it only runs after the detail arrives
 * and again on restart. Static helpers let outside listeners read the context and binding and
 * deliver results.
 */
package com.weltatra.ztdh.app.activity.book;

import loader.LoadService;

import toast.ToastUtils;
import util.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.BannerFlatMapper;
import app.adapter.BookDownloadCallback;
import app.adapter.MultiTypeAdapter;
import app.adapter.PlayClickListener;

import config.AdConfigReader;
import helper.AdParams;
import app.download.FileDownloader;
import app.hub.MultiHandler;
import apm.util.LoadingDialog;
import image.GlideUrlHelper;
import window.WindowUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.base.LoadingCallback;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 小说详情页
 */
public class BookDetailActivity extends BaseActivity<AcBookdetailBinding> {

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Wraps the content view; its retry callback re-runs both page requests, and the detail chain
     * switches it between loading, error and success.
     */
    public LoadService loadingManager;
    /**
     * Taken from the "id" extra and replaced when an "N" recommendation is tapped;
     * requestVideoDetail and requestCollect send it as the item id.
     */
    public int movieId;
    /**
     * Sent by requestMoreLike, requestVideoDetail and requestCollect; it is null if the intent has
     * no "typeId" extra.
     */
    public String typeId;
    public MultiTypeAdapter adapter;
    /**
     * Starts as an empty object and is replaced by the detail response; requestTotalPraise reads
     * its episodeIndex, id and typeId rather than movieId and typeId.
     */
    public VideoDetailBack detailBack = new VideoDetailBack();
    public VideoIntroduceBack introduceBack = new VideoIntroduceBack();
    /**
     * Decides whether a title tap opens the cancel dialog or the collect dialog; set from the
     * praise response and after each collect request.
     */
    public boolean collected = false;

    public CollectDialog collectDialog;
    public CancelCollectDialog cancelCollectDialog;
    public List moreLikeList;

    /**
     * Holds the first loaded banner ad so bindExpressAd, the close button and onDestroy can reach
     * it; it stays null when the banner is off or no ad arrives.
     */
    public TTNativeExpressAd expressAd;


    @Override
    public final void initView() {
        // Defaults to 0 when the "id" extra is missing.
        movieId = getIntent().getIntExtra("id", 0);
        typeId = getIntent().getStringExtra("typeId");
        //页面加载框
        loadingManager = MultiHandler.getInstance().wrapTarget(mViewBinding.content,
                (view) -> {
                    // On retry, both requests run again with the current movieId and typeId.
                    requestVideoDetail();
                    requestMoreLike();
                });
        // The right icon gets the share drawable, and the right text becomes visible so it can
        // carry the collect label set later.
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_detail_share);
        mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);

        //推荐列表区域
        adapter = new MultiTypeAdapter(this);
        mViewBinding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (adapter, view, position) -> {

                    // The adapter's data is the recommendation list set by requestMoreLike, so
                    // each item is a VideoDetailRecommendBack.
                    VideoDetailRecommendBack back = (VideoDetailRecommendBack) adapter.getData().get(position);
                    // Routing depends on the first letter of the item's typeId: "S", "N" and "C"
                    // each have a branch, and any other prefix opens VideoDetailActivity.
                    if (back.typeId.startsWith("S")) {
                        // These locals shadow the fields, so this branch leaves the screen's own
                        // movieId and typeId unchanged.
                        String typeId = back.typeId;
                        int movieId = Integer.parseInt(back.movieId);
                        LoadingDialog.show(mContext, true);
                        DetailBodyBean bean = new DetailBodyBean();
                        bean.id = movieId;
                        bean.typeId = typeId;
                        AppGlobals appGlobals = AppHolder.instance;
                        // A user who is not logged in is sent an empty userId; otherwise the id is
                        // turned into a string by concatenation.
                        bean.userId = appGlobals.userInfo != null ?
                                (appGlobals.userInfo.id + "") : "";
                        getApiService().videoDetail(bean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<VideoDetailBack>>() {
                                    @Override
                                    public void accept(BaseResponse<VideoDetailBack> baseResponse) throws Exception {
                                        LoadingDialog.dismiss();
                                        if (mErrorManager.isSuccess(baseResponse)) {

                                            // A response can pass isSuccess and still carry a code
                                            // other than 200; in that case the server message is
                                            // shown as a toast.
                                            if (baseResponse.getCode() == 200) {
                                                //视频来源为0时进入本地短剧页，否则进入CSJ短剧详情
                                                if (baseResponse.getData().source == 0) {
                                                    LocalShortVideoActivity.start(mContext, movieId, typeId);
                                                } else {
                                                    CSJShortVideoDetailActivity.startActivity(mContext,
                                                            typeId, movieId, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                                                }
                                            } else {
                                                ToastUtils.show(mContext, baseResponse.getMsg());
                                            }
                                        } else {
                                            mErrorManager.handleError(baseResponse);
                                        }
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        ToastUtils.show(mContext, "网络异常，请稍后再试");
                                        LoadingDialog.dismiss();
                                    }
                                });
                    } else if (back.typeId.startsWith("N")) {
                        // These assignments change the fields, unlike the "S" branch, so the
                        // reload and any later collect request act on the tapped item. For
                        // example, typeId "N7" with movieId "42" reloads this screen for 42.
                        movieId = Integer.valueOf(back.movieId);
                        typeId = back.typeId;
                        // Only the detail and recommendation requests run again; the collect label
                        // follows from requestTotalPraise once the new detail arrives.
                        requestVideoDetail();
                        requestMoreLike();

                    } else if (back.typeId.startsWith("C")) {
                        // The comic screen reads "id" and "typeId", while the video screen below
                        // reads "vid" and "movieType".
                        Intent intent = new Intent(mContext, ComicDetailActivity.class);
                        intent.putExtra("id", Integer.parseInt(back.movieId));
                        intent.putExtra("typeId", back.typeId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("vid", Integer.parseInt(back.movieId));
                        intent.putExtra("movieType", back.typeId);
                        startActivity(intent);

                    }
                }
        );
        // Three columns, so recommendations fill rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mViewBinding.recyclerview.setLayoutManager(gridLayoutManager);

        //根据Banner配置决定是否显示
        String needShowBanner = AdConfigReader.getValue(AppHolder.instance.userInfo,
                "BANNER", "NOVEL_INFO",
                AdParams.getConfig(mSetting));
        if (!"1".equals(needShowBanner)) {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            TTAdSdk.getAdManager().createAdNative(mContext)
                    .loadBannerExpressAd(new AdSlot.Builder()
                                    .setCodeId(AdConfigReader.getAdId("BANNER", "NOVEL_INFO_BANNER_AD_ID",
                                            AdParams.getAdIdConfig(mSetting))) //广告id
                                    .setSupportDeepLink(true)
                                    .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext) - ViewUtils.dp2px(mContext, 32), ViewUtils.dp2px(mContext, 170)).build(),
                            new TTAdNative.NativeExpressAdListener() {

                                @Override
                                public void onError(int code, String message) {
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                    // Only the first ad of the list is kept and shown.
                                    if (ads.size() > 0) {
                                        BookDetailActivity.this.expressAd = ads.get(0);

                                        bindExpressAd();
                                    }
                                }
                            }
                    );
        }

        mViewBinding.tvWatch.setOnClickListener(
                new PlayClickListener(this));

        mViewBinding.ivClosead.setOnClickListener(
                (view) -> {
                    // This only empties fmContent; the ad object itself is kept until onDestroy
                    // destroys it.
                    if (expressAd != null) {

                        //将广告view从原有parent中remove出
                        View adView = expressAd.getExpressAdView();
                        if (adView != null) {
                            mViewBinding.fmContent.removeAllViews();
                        }
                    }
                }
        );

        mViewBinding.titleLayout.rightTitle.setOnClickListener(
                (view) -> {
                    //收藏点击事件
                    if (collected) {
                        // Each dialog is built on first use and reused after that. Its confirm
                        // callback sends action 0 to uncollect or action 1 to collect.
                        if (cancelCollectDialog == null) {
                            cancelCollectDialog = new CancelCollectDialog(this, (dialog) -> {
                                requestCollect(0);
                                dialog.dismiss();
                            });
                        }
                        cancelCollectDialog.show();
                    } else {
                        if (collectDialog == null) {
                            collectDialog = new CollectDialog(this, (dialog) -> {
                                requestCollect(1);
                                dialog.dismiss();
                            });
                        }
                        collectDialog.show();
                    }
                }
        );

        mViewBinding.titleLayout.rightIv.setOnClickListener(
                (view) -> {
                    // The share button only shows a toast.
                    ToastUtils.show(mContext, "分享");

                }
        );
    }


    /**
     * 绑定信息流广告的交互
     */
    public final void bindExpressAd() {
        // Called once the banner ad has loaded. The interaction and dislike callbacks are
        // registered before the ad view is put on screen.
        if (expressAd != null) {
            //设置广告的交互监听
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            expressAd.setDislikeCallback(BookDetailActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String s, boolean b) {
                }

                @Override
                public void onCancel() {

                }
            });
            View view = expressAd.getExpressAdView();
            if (view != null) {

                ViewGroup fmContent = mViewBinding.fmContent;
                if (fmContent != null) {
                    // The container is emptied first, so it only ever holds one ad view even if
                    // this runs again.
                    fmContent.removeAllViews();
                    mViewBinding.fmContent.addView(view);
                }
            }
        }
    }

    /**
     * 隐藏标题栏按钮并把内容下载到应用目录下的txt文件
     */
    public final void downloadBook(String url, String title, String fileName) {
        // Hides both title-bar buttons and switches the content to the loading state before the
        // download starts. BookDownloadCallback receives the result.
        mViewBinding.titleLayout.rightTitle.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        loadingManager.showCallback(LoadingCallback.class);
        // The file goes into the app's internal files directory as fileName plus ".txt"; for
        // example, "book1" becomes ".../files/book1.txt".
        FileDownloader.download(url, title,
                mContext.getFilesDir().getAbsolutePath() + File.separator + fileName + ".txt",
                new BookDownloadCallback(this));
    }


    @Override
    public final void bodyMethod() {
        // The two requests run independently; neither waits for the other.
        requestVideoDetail();
        requestMoreLike();

    }

    /**
     * Fetches recommendations for the current typeId only. The result replaces the whole adapter
     * list and is kept in moreLikeList. A network error only shows a toast and leaves the page
     * state unchanged.
     */
    public final void requestMoreLike() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        getApiService().moreLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<List<VideoDetailRecommendBack>>>() {
                    @Override
                    public void accept(BaseResponse<List<VideoDetailRecommendBack>> baseResponse) throws Exception {
                        if (mErrorManager.isSuccess(baseResponse)) {
                            moreLikeList = baseResponse.getData();
                            adapter.setList(moreLikeList);
                        } else {
                            mErrorManager.handleError(baseResponse);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.show(mContext, "网络异常，请稍后再试");
                    }
                });
    }


    /**
     * One chain with two steps. The detail is fetched on io, and doOnNext on the main thread sets
     * the title and starts requestTotalPraise. Then the chain goes back to io, where
     * BannerFlatMapper turns the detail response into an introduction response, and back to the
     * main thread to fill in the page. An error at any step reaches the throwable consumer, which
     * shows the error state.
     */
    public final void requestVideoDetail(){

        DetailBodyBean bean = new DetailBodyBean();
        bean.id = movieId;
        bean.typeId = typeId;
        AppGlobals appGlobals = AppHolder.instance;
        bean.userId = appGlobals.userInfo != null ?
                (appGlobals.userInfo.id + "") : "";
        getApiService().videoDetail(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new io.reactivex.functions.Consumer<BaseResponse<VideoDetailBack>>() {
                            @Override
                            public void accept(BaseResponse<VideoDetailBack> baseResponse) throws Exception {
                                if (mErrorManager.isSuccess(baseResponse)) {
                                    if (baseResponse.getCode() == 200) {
                                        // Stored before requestTotalPraise runs, because that
                                        // request reads its fields.
                                        detailBack = baseResponse.getData();
                                        mViewBinding.tvTitle.setText(detailBack.name);
                                        requestTotalPraise();
                                    } else {
                                        ToastUtils.show(BookDetailActivity.this, baseResponse.getMsg());
                                    }
                                } else {
                                    // This sets the error state, but the flatMap step still gets
                                    // this response, so the later consumer can change the state
                                    // again.
                                    loadingManager.showCallback(ErrorCallback.class);
                                    mErrorManager.handleError(baseResponse);
                                }
                            }
                        })
                .observeOn(Schedulers.io())
        .flatMap(new BannerFlatMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<VideoIntroduceBack>>() {
            @Override
            public void accept(BaseResponse<VideoIntroduceBack> baseResponse) throws Exception {
                // The page shows success only when the introduction passes isSuccess and has code
                // 200; every other outcome shows the error callback.
                if (mErrorManager.isSuccess(baseResponse)) {
                    introduceBack = baseResponse.getData();
                    if (baseResponse.getCode() == 200) {
                        Glide.with(mContext)
                                .load(introduceBack.cover)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_default_6dp)
                                .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(mContext, 6)))
                                .transition(GlideUrlHelper.crossFade(300))
                                .into(mViewBinding.ivThemb);
                        mViewBinding.tvType.setText(introduceBack.director);
                        mViewBinding.tvScore.setText(introduceBack.score);
                        mViewBinding.tvDesc.setText(introduceBack.introduce);
                        mViewBinding.tvDesc.setTextSize(14);
                        mViewBinding.tvDesc.setTextColor(BookDetailActivity.this.getColor(R.color.main_text_detail_color_night));

                        //设置描述折叠为1行
                        mViewBinding.tvDesc.setDescZoomRows(1);
                        mViewBinding.tvDesc.setExpandText("", "");
                        //设置描述文字，展开文字图标
                        mViewBinding.tvDesc.setExpandTextDrawable(R.drawable.ic_text_arrow, R.drawable.ic_text_arrow);

                        mViewBinding.tvDesc.setExpandTextSize(14);
                        // The watch count gets the character "人" appended, e.g. 1200 shows as
                        // "1200人".
                        mViewBinding.tvPerson.setText(introduceBack.watch + "人");
                        String type = introduceBack.classify;
                        // A null or empty classify hides the tag row completely.
                        if (TextUtils.isEmpty(type)) {

                            mViewBinding.typeContainer.setVisibility(View.GONE);
                        } else {
                            mViewBinding.typeContainer.setVisibility(View.VISIBLE);
                            // The full-width comma is checked before the ASCII comma, so a mixed
                            // value such as "A,B，C" is split only at "，" into "A,B" and "C".
                            if (type.contains("，")) {
                                String[] types = type.split("，");
                                // The container is cleared before tags are added, so reloading
                                // after an "N" tap does not duplicate tags.
                                mViewBinding.typeContainer.removeAllViews();
                                // Tags are added from last to first. For example, "A，B，C" adds C,
                                // then B, then A.
                                for (int index = types.length - 1; index >= 0; index--) {
                                    View v = createTypeView(types[index]);
                                    mViewBinding.typeContainer.addView(v);
                                }
                            } else if (type.contains(",")) {
                                String[] types = type.split(",");
                                mViewBinding.typeContainer.removeAllViews();
                                for (int index = types.length - 1; index >= 0; index--) {
                                    View v = createTypeView(types[index]);
                                    mViewBinding.typeContainer.addView(v);
                                }
                            } else {
                                mViewBinding.typeContainer.removeAllViews();
                                View v = createTypeView(type);
                                mViewBinding.typeContainer.addView(v);
                            }
                        }
                        // Only reached after the whole introduction has been applied.
                        loadingManager.showSuccess();
                    } else {
                        loadingManager.showCallback(ErrorCallback.class);
                        ToastUtils.show(mContext, baseResponse.getMsg());
                    }

                } else {
                    loadingManager.showCallback(ErrorCallback.class);
                    mErrorManager.handleError(baseResponse);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                loadingManager.showCallback(ErrorCallback.class);
                ToastUtils.show(mContext, "网络异常，请稍后再试");
            }
        }).isDisposed();

    }


    /**
     * Runs after the detail loads and on every restart, so the collect label picks up changes made
     * elsewhere. Failures are only printed, so the label keeps its previous text.
     */
    public final void requestTotalPraise() {
        // detailBack starts as an empty object; it can only be null here if the detail response
        // held no data.
        if (detailBack == null) {

            return;
        }
        //点赞接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", detailBack.episodeIndex);
        map.put("movieId", detailBack.id);
        map.put("typeId", detailBack.typeId);
        getApiService().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<PraiseBack>>() {
                    @Override
                    public void accept(BaseResponse<PraiseBack> baseResponse) throws Exception {
                        if (mErrorManager.isSuccess(baseResponse)) {
                            if (baseResponse.getCode() == 200) {
                                PraiseBack back = baseResponse.getData();
                                // The collect label and the choice of dialog follow the server's
                                // flag.
                                collected = back.isCollect;
                                if (collected) {
                                    mViewBinding.titleLayout.rightTitle.setText("已收藏");

                                } else {
                                    mViewBinding.titleLayout.rightTitle.setText("加入收藏");
                                }
                            }
                        } else {
                            mErrorManager.handleError(baseResponse);
                        }
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                });

    }

    /**
     * 创建一个标签视图
     *
     * @return 显示标签名的视图
     */
    public final View createTypeView(String typeName) {
        // Inflated with no parent, so the container's addView supplies the layout params.
        View view = View.inflate(mContext, R.layout.item_search_history, null);
        TextView viewByIdTvTypeName = (TextView) view.findViewById(R.id.txtSearchKey);
        viewByIdTvTypeName.setText(typeName);
        viewByIdTvTypeName.setTextColor(getColor(R.color.main_text_color_night));

        return view;
    }

    /**
     * Action 1 collects and action 0 uncollects the current movieId and typeId. On success the
     * label and the collected flag flip to match, and a true event is posted under the
     * "do_collect" tag. The loading dialog is dismissed on success, failure and network error
     * alike.
     */
    public final void requestCollect(int action) {
        LoadingDialog.show(this, true);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(action);
        bean.setId(movieId);
        bean.setTypeId(typeId);
        getApiService().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> baseResponse) throws Exception {
                        if (mErrorManager.isSuccess(baseResponse)) {
                            if (action == 0) {
                                mViewBinding.titleLayout.rightTitle.setText("加入收藏");
                                collected = false;
                            } else {
                                mViewBinding.titleLayout.rightTitle.setText("已收藏");
                                collected = true;
                            }
                            EventBus.getDefault().post(true, "do_collect");
                        } else {
                            mErrorManager.handleError(baseResponse);
                        }
                        LoadingDialog.dismiss();
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    ToastUtils.show(mContext, "网络异常，请稍后再试");
                    LoadingDialog.dismiss();
                });
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        // The left title icon acts as the back button.
        mViewBinding.titleLayout.leftIv.setOnClickListener((view) -> {
            onBackPressed();
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner ad, if one was loaded, when the screen is destroyed.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Refreshes the collect state each time the screen comes back to the front.
        requestTotalPraise();
    }

    // The screen's context and binding under the names its listeners and the dispatchers read them by.

    public static android.content.Context accessContext(BookDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context contextForDownloadToast(BookDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context contextForMissingDetail(BookDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context contextForMissingUrl(BookDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getActivityContext(BookDetailActivity activity) {
        return activity.mContext;
    }

    public static android.content.Context getActivityContextSecond(BookDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * Each binding accessor returns the same mViewBinding instance, so changes through any of them
     * affect the one layout.
     */
    public static AcBookdetailBinding accessTitleBinding(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding accessIconBinding(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding accessRootBinding(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding bindingForRightTitle(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding bindingForRightIcon(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding bindingForCloseContent(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    public static AcBookdetailBinding bindingForCloseBanner(BookDetailActivity activity) {
        return activity.mViewBinding;
    }

    /** The log tags of the two parts the book's url is cut into. */
    public static String getHostLogTag(BookDetailActivity activity) {
        // The host and path tags are both TAG with a suffix; for example, a TAG of "Book" gives
        // "Book:host" and "Book:path".
        return activity.TAG + ":host";
    }

    public static String getPathLogTag(BookDetailActivity activity) {
        return activity.TAG + ":path";
    }

    /** Downloads the book (host + path) as fileName and opens it in the reader. */
    public static void playEpisode(BookDetailActivity activity, String host, String path, String fileName) {
        // Passes its three arguments straight to downloadBook in the same order.
        activity.downloadBook(host, path, fileName);
    }

    /** The detail of a recommended short drama: opens the player its source plays in. */
    public static void onVideoDetailResult(BookDetailActivity activity, int id, String typeId, BaseResponse<VideoDetailBack> baseResponse) {
        // The loading dialog is dismissed before anything else, whatever the outcome. The routing
        // matches the "S" branch of the recommendation click: source 0 opens the local player and
        // any other source opens the CSJ detail.
        LoadingDialog.dismiss();
        if (activity.mErrorManager.isSuccess(baseResponse)) {
            if (baseResponse.getCode() == 200) {
                if (baseResponse.getData().source == 0) {
                    LocalShortVideoActivity.start(activity.mContext, id, typeId);
                } else {
                    CSJShortVideoDetailActivity.startActivity(activity.mContext,
                            typeId, id, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                }
            } else {
                ToastUtils.show(activity.mContext, baseResponse.getMsg());
            }
        } else {
            activity.mErrorManager.handleError(baseResponse);
        }
    }

    /** The answer to a collect (action 1) or uncollect (0) request. */
    public static void onEpisodeDetailLoaded(BookDetailActivity activity, int action, BaseResponse<Object> baseResponse) {
        if (activity.mErrorManager.isSuccess(baseResponse)) {
            // Any nonzero action counts as collected; for example, action 2 sets collected to true
            // and shows "已收藏".
            activity.collected = action != 0;
            activity.mViewBinding.titleLayout.rightTitle.setText(action == 0 ? "加入收藏" : "已收藏");
            EventBus.getDefault().post(true, "do_collect");
        } else {
            activity.mErrorManager.handleError(baseResponse);
        }
        // Dismissed after both the success and the failure branch.
        LoadingDialog.dismiss();
    }

}
