/*
 * Hosts a full-screen short-drama feed from the DJX SDK as a child fragment, with search, collect,
 * praise and forward buttons laid over it. onViewCreated registers queuedEvent with the shared
 * EventTarget and builds the feed widget once the SDK has started. Visibility, hidden, pause and
 * resume calls are passed on to that child. When a videoId is set and the page is visible,
 * onResume fetches the praise total and the video detail. collect and praise show a loading dialog
 * and post a request, but return early while videoDetail is null. Results come back through
 * HomeConsumer and ZanCollectConsumer instances keyed by small integers. onDestroy disposes the
 * detail request and unregisters the listener.
 */
package com.weltatra.ztdh.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.AdListenerImpl;
import com.weltatra.ztdh.app.activity.video.DramaListenerAdapter;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding;

import event.EventTarget;

import handler.ErrorConsumer;
import app.handler.HomeClickListener;
import app.handler.HomeConsumer;
import app.handler.HomeDrawListener;
import app.handler.QueuedEvent;
import app.handler.ZanCollectConsumer;

import app.cash.listeners.ShortCoinSubscriber;

import apm.util.LoadingDialog;

import scope.LifecycleScopes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;

public class HomeFragment extends BaseFragment<FragmentNewHomeBinding>{
    /**
     * Null until initDrawWidget runs, which is why every lifecycle method checks it before passing
     * calls on to the child fragment.
     */
    public IDJXWidget drawWidget;

    /**
     * Passed to DJXDramaDetailConfig.obtain together with the specific-unlock ad mode.
     */
    public final int drawCount = 20;
    public final int pageCount = 10;
    /**
     * Zero means no video has been chosen. onResume loads nothing until this is set.
     */
    public int videoId;

    public String title;
    public String subtitle;
    public String description;
    public String cover;

    /**
     * Gate for loadPraiseCount, collect and praise, which all return early while it is null.
     * loadIntroduce reads its id and typeId directly, so it must be set first.
     */
    public VideoDetailBack videoDetail;

    public DJXDrama drama;

    public boolean hasLoaded;

    public AlphaAnimation showAnim;
    public AlphaAnimation hideAnim;
    public boolean autoPlay;

    public VideoIntroduceBack introduce;

    /**
     * Kept so a new detail request cancels the one still in flight, and so onDestroy can cancel
     * the last one.
     */
    public Disposable videoDetailDisposable;

    public int praiseCount;
    /** The name this page logs under. */
    public final String tag = getClass().getSimpleName();
    public static final int DEFAULT_INDEX = 0;
    /** The page state the event dispatch reads: the feed's first page. */
    public static final int pageState = 0;
    public PraiseBack praiseBack;
    public int currentEpisode;
    public long startTime;

    /**
     * Created once per fragment, so the contains and remove calls on the shared listener
     * collection always match the same object.
     */
    public final QueuedEvent queuedEvent;

    public HomeFragment() {
        autoPlay = false;
        queuedEvent = new QueuedEvent(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // Both fades last 300 ms. showAnim is played by showPlayGroup when the overlay becomes
        // visible.
        showAnim = new AlphaAnimation(0f, 1f);
        showAnim.setDuration(300L);
        hideAnim = new AlphaAnimation(1f, 0f);
        hideAnim.setDuration(300L);
        // Indices 0 to 3 select search, collect, praise and forward behaviour inside
        // HomeClickListener.
        binding.ivSearch.setOnClickListener(new HomeClickListener(this, 0));
        binding.rlCollect.setOnClickListener(new HomeClickListener(this, 1));
        binding.rlZan.setOnClickListener(new HomeClickListener(this, 2));
        binding.rlForward.setOnClickListener(new HomeClickListener(this, 3));

    }

    /**
     * Asks for the praise total of episode 0 of the current video, with source 1. The result goes
     * to HomeConsumer index 1 and errors go to ShortCoinSubscriber code 23. Nothing is sent until
     * videoDetail exists.
     */
    public final void loadPraiseCount() {
        if(videoDetail==null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", 0);
        map.put("movieId", videoId);
        map.put("typeId", videoDetail.typeId);
        map.put("source", 1);
        map.toString();
        api().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeConsumer(this, 1), new ShortCoinSubscriber(23));
    }

    public final void loadVideoDetail(){
        DetailBodyBean bean = new DetailBodyBean();
        bean.id = videoId;
        bean.typeId = "S1";
        bean.source = 1;
        Logger logger = AppGlobals.logger;
        AppGlobals globals = AppHolder.instance;
        // empty user id when nobody is logged in
        bean.userId = globals.userInfo != null ? globals.userInfo.id + "" : "";
        bean.toString();
        // Disposing first means only the newest response reaches HomeConsumer index 0. For
        // example, two quick onResume calls leave just the second request live.
        if (videoDetailDisposable != null) {
            videoDetailDisposable.dispose();
        }
        videoDetailDisposable = api().videoDetail(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeConsumer(this, 0), new ShortCoinSubscriber(22));

    }

    /**
     * videoDetail must be non-null here, since its id and typeId fill the request. Indices 4 and 5
     * receive the description and its error.
     */
    public final void loadIntroduce() {
        IntroduceBodyBean bean = new IntroduceBodyBean();
        bean.id = videoDetail.id;
        bean.typeId = videoDetail.typeId;
        // Routed through LifecycleScopes.bindTo(this) before subscribing, unlike the other
        // requests in this class.
        api().movieDesc(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleScopes.bindTo(this))
                .subscribe(new HomeConsumer(this, 4), new HomeConsumer(this, 5)).isDisposed();
    }

    /**
     * Static helper called with the fragment. action is sent in the request and also handed to
     * ZanCollectConsumer, with type 0 marking a collect.
     */
    public static void collect(HomeFragment fragment, int action) {
        if (fragment.videoDetail == null) {
            return;
        }
        // The dialog is shown before the request is sent, so it covers the whole round trip.
        LoadingDialog.show(fragment.context, true);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(action);
        bean.setId(fragment.videoDetail.id);
        bean.setTypeId("S1");
        bean.toString();
        fragment.api().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZanCollectConsumer(fragment, action, 0), new HomeConsumer(fragment, 2));
    }

    /**
     * Same flow as collect, but a doPraise on episode 0, with ZanCollectConsumer type 1 marking a
     * praise.
     */
    public static void praise(HomeFragment fragment, int action) {
        if (fragment.videoDetail == null) {
            return;
        }
        LoadingDialog.show(fragment.context, true);
        PraiseRequestBean bean = new PraiseRequestBean();
        bean.typeId = "S1";
        bean.action = action;
        bean.id = fragment.videoDetail.id;
        bean.episodeIndex = 0;
        fragment.api().doPraise(bean).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ZanCollectConsumer(fragment, action, 1), new HomeConsumer(fragment, 2));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // register the event listener only once
        Collection listeners = EventTarget.get().listeners;
        if (!listeners.contains(queuedEvent)) {
            listeners.add(queuedEvent);
        }
        // If the SDK has not started yet, no widget is built here; refresh builds it later.
        if (DJXSdk.isStartSuccess()) {
            initDrawWidget();
        }
    }

    /**
     * Builds the feed with the detail page's top, bottom, more and back controls hidden, and the
     * draw page's close button, channel name and drama entry hidden. It places the widget's
     * fragment into R.id.content. Calling it again replaces the previous child, and drawWidget
     * then points to the new widget.
     */
    public final void initDrawWidget() {
        ErrorConsumer errConsumer = new ErrorConsumer(this);
        DJXDramaDetailConfig detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, drawCount, errConsumer)
                .hideTopInfo(true).hideBottomInfo(true).hideMore(true).hideBack(true, null)
                .listener(new DramaListenerAdapter(this, 1)).adListener(new AdListenerImpl(this, 1));
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .hideChannelName(true)
                .hideDramaEnter(true)
                .hideDramaInfo(true)
                .detailConfig(detailConfig).listener(new HomeDrawListener(this)).adListener(new AdListenerImpl(this, 1));
        drawWidget = DJXSdk.factory().createDraw(params);
        // Copies this fragment's current visibility hint before attaching, so a hidden home page
        // does not start the child as visible.
        drawWidget.getFragment().setUserVisibleHint(getUserVisibleHint());
        // commitNowAllowingStateLoss applies the replace at once and does not throw if the host
        // state is already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.content, drawWidget.getFragment()).commitNowAllowingStateLoss();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (drawWidget != null) {
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (videoDetailDisposable != null) {
            videoDetailDisposable.dispose();
        }
        EventTarget eventTarget = EventTarget.get();
        // Any Throwable from removing the listener is swallowed, so teardown always finishes.
        try {
            eventTarget.listeners.remove(queuedEvent);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (drawWidget != null) {
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (drawWidget != null) {
            drawWidget.getFragment().onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (drawWidget != null) {
            drawWidget.getFragment().onResume();
        }
        // isVisible keeps a hidden or detached page from firing both requests. videoId 0 means
        // there is nothing to load.
        if (videoId != 0 && isVisible()) {
            loadPraiseCount();
            loadVideoDetail();
        }
    }

    /**
     * Returns quietly when the binding, the play group or the animation is missing, so it can be
     * called before initView has run.
     */
    public final void showPlayGroup() {
        if (binding == null) {
            return;
        }
        View play = binding.playGroup;
        if (play == null) {
            return;
        }
        if (showAnim == null) {
            return;
        }
        // Only starts the fade when the group was not already visible, so repeated calls do not
        // restart it.
        if (play.getVisibility() != View.VISIBLE) {
            binding.playGroup.setVisibility(View.VISIBLE);
            binding.playGroup.startAnimation(showAnim);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /** Builds the drama feed again, as a state message of the SDK asks. */
    public final void refresh() {
        // isAdded is checked because initDrawWidget uses the child fragment manager, which needs
        // an attached fragment.
        if (DJXSdk.isStartSuccess() && isAdded()) {
            initDrawWidget();
        }
    }

    /** Shows the overlay again when the feed stops, fails or loads (see showPlayGroup). */
    public final void handlePlaybackEvent() {
        showPlayGroup();
    }
}
