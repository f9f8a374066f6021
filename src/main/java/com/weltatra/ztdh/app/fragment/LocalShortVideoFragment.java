/*
 * A vertically paged short-video feed. initView sets up a ViewPager2 over videoModels and one
 * VideoView with its TikTokController, and lazyLoad fetches list pages through flowList, whose
 * results go to the numbered consumer objects. playVideoAt handles an item without a URL by
 * requesting its detail first. Otherwise it moves the shared player into that item's container,
 * restores the offset saved in a LitePal VideoRecord row and starts playback; onStop writes the
 * offset back for non-ad items. The like, collect, share-count and detail handlers all read the
 * item at the pager's current index, so videoModels and the pager must stay in step.
 */
package com.weltatra.ztdh.app.fragment;

import text.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.cash.listeners.ShortCoinSubscriber;

import app.adapter.DetailResponseConsumer;
import app.adapter.ActionCallback;
import app.adapter.BannerFlatMapper;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.video.ShortVideoPageListener;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.handler.VideoActionConsumer;
import app.handler.VideoPageChangeListener;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;
import org.slf4j.Logger;

import app.ui.VideoHelper;

import app.video.click.PlayerControls;
import app.video.click.ViewHolderTag;

import xyz.doikki.videoplayer.player.VideoView;

import apm.util.LoadingDialog;
import app.cache.proxy.CacheProxy;
import player.PlayerConstants;
import render.VideoRenderFactory;

public class LocalShortVideoFragment extends LazyViewPager2BaseFragment<FragemntLocalShortVideoBinding> implements PlayerControls {
    /**
     * Searched by id in findVideoBack when the more or detail button is pressed.
     */
    public final ArrayList<VideoBack> videoBacks = new ArrayList<>();
    /**
     * The list handed to Tiktok2Adapter, indexed by pager position; the click handlers read the
     * entry at getCurrentItem().
     */
    public final ArrayList<VideoModel> videoModels = new ArrayList<>();
    public Tiktok2Adapter pagerAdapter;
    /**
     * One player shared by every page; playVideoAt detaches it from its old container and adds it
     * to the chosen item's container.
     */
    public VideoView player;
    public TikTokController playerController;
    public CacheProxy proxyServer;
    /**
     * loadPage sends pageIndex + 1 as the page number, so 0 asks for page 1 and 2 asks for page 3.
     */
    public int pageIndex;
    /**
     * Set to true each time loadPage starts a list request.
     */
    public boolean loading;
    public int mode;
    /**
     * onResume and onHiddenChanged resume the player only while this is true.
     */
    public boolean resumePending = false;
    public Disposable loadDisposable;
    public VideoDetailBack detailBack;
    public PraiseBack praiseBack;
    public TikTokView currentTikTokView;
    /**
     * Offset handed to skipPositionWhenPlay; playVideoAt reloads it from VideoRecord and onStop
     * saves it for the current item.
     */
    public long playedDuration;
    /** The list mode of a page opened without a "mode" argument. */
    public static final int DEFAULT_MODE = 0;
    /** The same default mode, as the playing runnable reads it. */
    public static final int defaultMode = DEFAULT_MODE;

    @Override
    public final void initView() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing "mode" key reads as 0, the same as DEFAULT_MODE, but the arguments bundle
        // itself must be set or this throws.
        mode = getArguments().getInt("mode");
        // Keeps four pages on each side of the current one built and bound.
        binding.viewPager2.setOffscreenPageLimit(4);
        //适配器数据
        pagerAdapter = new Tiktok2Adapter(videoModels);
        binding.viewPager2.setAdapter(pagerAdapter);
        //禁止viewPager2 的过度滑动效果
        binding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager2.setOnPageChangeListener(new VideoPageChangeListener(this));
        player = new VideoView(getContext());
        // Each video plays once; the end is reported to the state listener instead of restarting.
        player.setLooping(false);
        player.setRenderViewFactory(new VideoRenderFactory(0));
        playerController = new TikTokController(getContext());
        playerController.setEnableOrientation(false);
        player.setVideoController(playerController);
        // Player state changes are forwarded to ShortVideoPageListener, built with this fragment.
        player.addOnStateChangeListener(new ShortVideoPageListener(this, 2));
        // Supplies the proxied URLs that playVideoAt gives the player in place of the model URLs.
        proxyServer = CacheProxy.getInstance(getContext());
    }

    @Override
    public final void lazyLoad() {
        // The first list page is fetched only when the lazy base class calls this, not in
        // initView.
        loadPage();
    }

    @Override
    public final void share() {
        Logger logger = AppGlobals.logger;
        // The platform info is handed to ActionCallback, which holds this fragment.
        AppHolder.instance.getPlatform(new ActionCallback(this, 23), false);
    }

    public final void loadPage() {
        // Drops any list request still in flight so that only the newest page reaches the
        // consumers.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        BasePageBean bean = new BasePageBean();
        BasePageBean.ConditionBean condition = new BasePageBean.ConditionBean();
        condition.mode = mode;
        bean.condition = condition;
        bean.pageNum = pageIndex == 0 ? 1 : (pageIndex + 1);
        bean.pageSize = 10;
        bean.toString();
        loading = true;
        // Mapping and the network call run on the io scheduler, and consumers 0 (result) and 1
        // (error) run on the main thread.
        loadDisposable = api().flowList(bean)
                .map(new BannerFlatMapper(this, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoActionConsumer(this, 0), new VideoActionConsumer(this, 1));
    }

    public final void playVideoAt(int position) {
        // An empty list does nothing; otherwise position must be a valid index, or get throws.
        if (videoModels.size() == 0) {
            return;
        }
        // An item without a URL gets its detail first; DetailResponseConsumer receives the
        // position so it can act on the same item.
        if (TextUtils.isEmpty(videoModels.get(position).getUrl())) {
            DetailBodyBean body = new DetailBodyBean();
            body.id = videoModels.get(position).getVideoId();
            body.episodeId = (videoModels.get(position).getEspId()) + "";
            body.typeId = "S1";
            Logger logger = AppGlobals.logger;
            AppGlobals globals = AppHolder.instance;
            // Empty when no user info is held; otherwise the user id is appended to an empty
            // builder.
            body.userId = globals.userInfo != null ? StringUtils.appendNumber(new StringBuilder(), globals.userInfo.id, "") : "";
            body.toString();
            api().videoDetail(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetailResponseConsumer(this, position, 4), new VideoActionConsumer(this, 3));
        } else {
            VideoModel model = videoModels.get(position);
            int count = binding.viewPager2.getChildCount();
            // Finds the built item view whose tag records this position; if none matches, nothing
            // plays, but the praise counts are still requested.
            for (int i = 0; i < count; i++) {
                View itemView = binding.viewPager2.getChildAt(i);
                // Every child must carry a ViewHolderTag, since a null tag makes tag.position
                // throw.
                ViewHolderTag tag = (ViewHolderTag) itemView.getTag();
                if (tag.position == position) {
                    // Resets to 0 first, so an item with no saved record starts at the beginning.
                    playedDuration = 0;
                    List<VideoRecord> videoRecordList = LitePal.findAll(VideoRecord.class);
                    for (VideoRecord videoRecord : videoRecordList) {
                        // Records are keyed by the episode id (getEspId), not the video id; the
                        // first match wins.
                        if (videoRecord.getVideoId() == model.getEspId()) {
                            playedDuration = (int) videoRecord.getDuration();
                            break;
                        }
                    }
                    // Stops the previous item's playback before the player is moved.
                    player.release();
                    //移除 已经被添加的 videoPlayer
                    View player1 = player;
                    // A view can have only one parent, so it must leave its old FrameLayout before
                    // the addView below, which would otherwise throw IllegalStateException.
                    if (player1 != null) {
                        ViewParent parent = player1.getParent();
                        if (parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(player1);
                        }
                    }
                    String url = proxyServer.getProxyUrl(model.getUrl());
                    int state = PlayerConstants.state;
                    // The skip offset is set before the URL and start, so playback begins at the
                    // saved point.
                    player.skipPositionWhenPlay((int) playedDuration);
                    player.setUrl(url);
                    currentTikTokView = tag.tikTokView;
                    currentTikTokView.setTvMore("观看全集");
                    currentTikTokView.setCurrentPosition(position);
                    currentTikTokView.setTotalNum(model.getTotalEpisode()+"集");
                    currentTikTokView.setShortVideoViewInterface(this);
                    currentTikTokView.setName(model.getTitle());
                    currentTikTokView.setClassyType(model.getClassify());
                    // The description always names episode 1 and uses a fixed placeholder text
                    // when the item has no description.
                    currentTikTokView.setDes("第" + "1" + "集 | " + (TextUtils.isEmpty(model.getDesc()) ? "暂无简介" : model.getDesc()));
                    currentTikTokView.setFilling(model.getFilings());
                    boolean isZan = model.isZan();
                    // The counts are tied to the pager's current index, which differs from
                    // position if this is called for another page.
                    currentTikTokView.updateZanState(model.getZanNum(), binding.viewPager2.getCurrentItem(), isZan);
                    boolean isCollect = model.isCollect();
                    currentTikTokView.updateCollectState(model.getCollectNum(), binding.viewPager2.getCurrentItem(), isCollect);
                    currentTikTokView.updateForwardCount(model.getShareNum(), binding.viewPager2.getCurrentItem());
                    // The hot marker is shown only in mode 0.
                    currentTikTokView.setHotVisible(mode == 0);
                    playerController.addControlComponent(currentTikTokView, true);
                    // Index 0 places the player beneath the container's other children, such as
                    // the overlay views.
                    tag.container.addView(player, 0);
                    player.start();
                    break;
                }
            }
            //请求全部点赞数量
            requestTotalPraise();
        }
    }

    /**
     * Asks for the like, collect and share totals of the item at the pager's current index, adding
     * the detail's source once detailBack is set.
     */
    public final void requestTotalPraise() {
        Map<String, Object> map = new HashMap<>();
        map.put("episodeIndex", 0);
        map.put("movieId", videoModels.get(binding.viewPager2.getCurrentItem()).getVideoId());
        map.put("typeId", "S1");
        if (detailBack != null) {
            map.put("source", detailBack.source);
        }
        map.toString();
        api().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoActionConsumer(this, 2), new ShortCoinSubscriber(26));
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always pauses; showing again resumes only when resumePending is set.
        if (hidden) {
            if (player != null) {
                player.pause();
            }
        } else {
            if (resumePending) {
                if (player != null) {
                    player.resume();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null && resumePending) {
            // A hidden fragment stays paused even when its activity resumes.
            if (!isHidden()) {
                player.resume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Saves the current item's offset. Example: espId 42 with a saved row runs updateAll("videoId
     * = ?", "42") with the new duration; without a row, a new record is saved.
     */
    @Override
    public final void onStop() {
        super.onStop();
        //更新数据
        if (videoModels.size() == 0) {
            return;
        }
        if (videoModels.get(binding.viewPager2.getCurrentItem()).isAd()) {
            return;
        }
        List<VideoRecord> videoRecordList = LitePal.findAll(VideoRecord.class);
        for (VideoRecord record : videoRecordList) {
            if (record.getVideoId() == videoModels.get(binding.viewPager2.getCurrentItem()).getEspId()) {
                //更新操作
                VideoRecord videoRecord = new VideoRecord();
                videoRecord.setVideoId(videoModels.get(binding.viewPager2.getCurrentItem()).getEspId());
                videoRecord.setDuration(playedDuration);
                videoRecord.updateAll("videoId = ?", videoModels.get(binding.viewPager2.getCurrentItem()).getEspId() + "");
                return;
            }
        }
        if (!videoModels.get(binding.viewPager2.getCurrentItem()).isAd()) {
            VideoRecord videoRecord = new VideoRecord();
            videoRecord.setVideoId(videoModels.get(binding.viewPager2.getCurrentItem()).getEspId());
            videoRecord.setDuration(playedDuration);
            videoRecord.save();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the shared player together with the fragment.
            player.release();
        }
    }

    /**
     * Linear search by id that returns null when no VideoBack matches.
     */
    public final VideoBack findVideoBack(int videoId) {
        for (VideoBack back : videoBacks) {
            if (back.id == videoId) {
                return back;
            }
        }
        return null;
    }

    @Override
    public final void onCollectClick() {
        // Toggles: an item already collected sends action 0, otherwise 1.
        if (videoModels.get(binding.viewPager2.getCurrentItem()).isCollect()) {
            requestCollect(0);
        } else {
            requestCollect(1);
        }
    }

    public final void requestCollect(int action) {//收藏数量 以及状态
        // Shows a loading dialog; results go to consumer 4 and errors to consumer 5.
        LoadingDialog.show(context, true);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(action);
        bean.setId(videoModels.get(binding.viewPager2.getCurrentItem()).getVideoId());
        bean.setTypeId("S1");
        api().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoActionConsumer(this, 4), new VideoActionConsumer(this, 5));
    }

    @Override
    public final void onPraiseClick() {
        LoadingDialog.show(context);
        PraiseRequestBean bean = new PraiseRequestBean();
        // Toggles like 0 or 1 by isZan; unlike collecting, the id sent is the episode id
        // (getEspId).
        bean.action = videoModels.get(binding.viewPager2.getCurrentItem()).isZan() ? 0 : 1;
        bean.episodeIndex = 0;
        bean.id = videoModels.get(binding.viewPager2.getCurrentItem()).getEspId();
        bean.source = 0;
        bean.typeId = "S1";
        bean.toString();
        api().doPraise(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoActionConsumer(this, 6), new VideoActionConsumer(this, 7));
    }

    @Override
    public final void onMoreClick() {
        // getId must be numeric, or parseInt throws NumberFormatException; with no matching
        // VideoBack nothing opens.
        VideoBack videoBack = findVideoBack(Integer.parseInt(videoModels.get(binding.viewPager2.getCurrentItem()).getId()));
        if (videoBack == null) {
            return;
        }
        VideoHelper.openDetailByType(getActivity(), videoBack);
    }

    @Override
    public final void openRankPage() {
        // Posts the label text with the mode appended, so mode 1 ends in ":1", under the
        // "watch_task" tag.
        EventBus.getDefault().post("排行榜:" + mode, "watch_task");
    }

    @Override
    public final void onDetailClick() {
        // Same lookup and navigation as onMoreClick.
        VideoBack videoBack = findVideoBack(Integer.parseInt(videoModels.get(binding.viewPager2.getCurrentItem()).getId()));
        if (videoBack == null) {
            return;
        }
        VideoHelper.openDetailByType(getActivity(), videoBack);
    }

    @Override
    public final void initData() {

    }

    /** Asks for the like, collect and share counts again: see requestTotalPraise. */
    public final void requestPraiseInfo() {
        requestTotalPraise();
    }
}
