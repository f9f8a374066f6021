/*
 * Static helpers shared by list and player screens: a floating task icon with a one-minute coin
 * countdown, coin-reward requests, routing from a video or detail record to the right detail or
 * player activity, a login gate, count formatting and RecyclerView setup. The coin and icon
 * helpers share static state. showCoinReward records the coin type, the countdown flag and the
 * container. showTaskIcon reads containerView and showCountdown to inflate and attach the icon and
 * to start the timer. removeTaskIcon detaches the icon, stops the timer and clears the icon and
 * container. All of these touch views, so they belong on the main thread.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.read.ActivityStack;

import dialogs.ResultAction;
import toast.ToastUtils;
import util.ViewUtils;
import apm.util.LoadingDialog;
import requests.DetailConsumer;
import tasks.TouchAreaRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class VideoHelper {

    /**
     * The last type passed to showCoinReward. 0, 1 and 2 select the short-video, novel and comic
     * coin requests.
     */
    public static int coinType;
    /**
     * Read by showTaskIcon: true shows the circle and restarts the countdown, false hides the
     * circle.
     */
    public static boolean showCountdown;
    /**
     * The parent that showTaskIcon attaches the icon to. removeTaskIcon sets it back to null.
     */
    public static ViewGroup containerView;
    /**
     * A single shared icon. It is null until showTaskIcon inflates it, and again after
     * removeTaskIcon.
     */
    public static View taskIconView;
    /**
     * Runs for 60 seconds with a tick every 1000 ms. showTaskIcon cancels and restarts it, so each
     * show starts a full minute again.
     */
    public static final CoinCountdownTimer countDownTimer = new CoinCountdownTimer(60 * 1000L, 1000L);

    /**
     * Posting queues ListFadeInRunnable on the view's message queue instead of running it
     * immediately.
     */
    public static void postItemAnimation(int i, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.post(new androidx.media3.common.util.ListFadeInRunnable(i, recyclerView, adapter));
    }

    public static void showCoinReward(int i, boolean topBarVisible, ViewGroup bottomBarContainer) {
        // The static fields are written before the type check. A type such as 3 still replaces the
        // stored state but returns at the check below without sending a request.
        coinType = i;
        showCountdown = topBarVisible;
        containerView = bottomBarContainer;
        if (i == 0) {
            // Each request subscribes on the io scheduler and delivers on the main thread. The
            // returned subscription is only queried with isDisposed() and is not stored.
            AppHolder.instance.getApi().getWatchShortCoin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultAction(29), new CoinConsumer(0))
                    .isDisposed();
            return;
        }
        if (i == 1) {
            AppHolder.instance.getApi().getWatchNovelCoin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CoinConsumer(1), new CoinConsumer(2))
                    .isDisposed();
        } else {
            if (i != 2) {
                return;
            }
            AppHolder.instance.getApi().getWatchComicCoin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CoinConsumer(3), new CoinConsumer(4))
                    .isDisposed();
        }
    }

    public static void showCoinRewardAsync(int i, boolean topBarVisible, ViewGroup bottomBarContainer) {
        // The three arguments go into a CoinRewardCallback, which is handed to getUserInfo as its
        // callback; false is passed as getUserInfo's second argument.
        AppHolder.instance.getUserInfo(new CoinRewardCallback(i, topBarVisible, bottomBarContainer), false);
    }

    public static void openDetailByType(Context context, VideoBack videoBack) {
        // The typeId prefix picks the screen. N opens BookDetailActivity and C opens
        // ComicDetailActivity, both with id and typeId extras. Any other non-S value opens
        // VideoDetailActivity. An empty typeId, or one starting with S, takes the short-drama path
        // below. For example, "C12" opens the comic screen. The prefix check is case-sensitive.
        if (!TextUtils.isEmpty(videoBack.typeId) && !videoBack.typeId.startsWith("S")) {
            if (videoBack.typeId.startsWith("N")) {
                Intent intent = new Intent(context, (Class<?>) BookDetailActivity.class);
                intent.putExtra("id", videoBack.id);
                intent.putExtra("typeId", videoBack.typeId);
                context.startActivity(intent);
                return;
            }
            if (videoBack.typeId.startsWith("C")) {
                Intent intent2 = new Intent(context, (Class<?>) ComicDetailActivity.class);
                intent2.putExtra("id", videoBack.id);
                intent2.putExtra("typeId", videoBack.typeId);
                context.startActivity(intent2);
                return;
            }
            // This screen uses the extra keys vid and movieType instead of id and typeId.
            Intent intent3 = new Intent(context, (Class<?>) VideoDetailActivity.class);
            intent3.putExtra("vid", videoBack.id);
            intent3.putExtra("movieType", videoBack.typeId);
            context.startActivity(intent3);
            return;
        }
        // Short dramas: fetch the detail first, then open the player
        if (TextUtils.isEmpty(videoBack.typeId)) {
            // An empty typeId is treated as a short drama. The request below always sends S1,
            // whatever S-prefixed value the record had.
            videoBack.typeId = "S1";
        }
        // movieId falls back to id when it is empty or "0". For example, id 42 with movieId "0"
        // becomes "42".
        if (TextUtils.isEmpty(videoBack.movieId) || videoBack.movieId.equals("0")) {
            videoBack.movieId = videoBack.id + "";
        }
        LoadingDialog.show(context);
        DetailBodyBean detailBodyBean = new DetailBodyBean();
        // movieId must be a decimal integer, or parseInt throws a NumberFormatException here while
        // the loading dialog is already showing.
        detailBodyBean.id = Integer.parseInt(videoBack.movieId);
        detailBodyBean.typeId = "S1";
        AppGlobals appManager = AppHolder.instance;
        // Without user info, userId is sent as an empty string.
        detailBodyBean.userId = appManager.userInfo != null ? appManager.userInfo.id + "" : "";
        detailBodyBean.toString();
        // DetailConsumer receives the original record and context. RequestErrorConsumer handles a
        // failed request using the same context.
        appManager.getApi().videoDetail(detailBodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DetailConsumer(8, videoBack, context), new RequestErrorConsumer(context, 0));
    }

    public static void openVideoDetail(Context context, VideoDetailBack videoDetailBack) {
        // Source 0 plays locally. Any other source opens CSJShortVideoDetailActivity with the
        // DEFAULT enter-from value and an empty string.
        if (videoDetailBack.source == 0) {
            List<VideoBack.LabelListBean> list = videoDetailBack.labelRVO;
            if (list != null) {
                // Labels are checked in order and the first VIP or CUSTOMIZE flag returns. With no
                // label list or no match, the plain local player opens.
                for (VideoBack.LabelListBean labelListBean : list) {
                    // VIP and customized dramas open in the VIP player
                    if (labelListBean.flag.equals("VIP") || labelListBean.flag.equals("CUSTOMIZE")) {
                        // Copies the detail fields into a VideoBack, turning the numeric source
                        // into a string, and passes it as JSON under the videoModel extra.
                        VideoBack videoBack = new VideoBack();
                        videoBack.id = videoDetailBack.id;
                        videoBack.cover = videoDetailBack.cover;
                        videoBack.desc = videoDetailBack.desc;
                        videoBack.name = videoDetailBack.name;
                        videoBack.source = videoDetailBack.source + "";
                        videoBack.totalEpisode = videoDetailBack.totalEpisode;
                        videoBack.labelList = videoDetailBack.labelRVO;
                        videoBack.url = videoDetailBack.url;
                        videoBack.area = videoDetailBack.area;
                        videoBack.year = videoDetailBack.year;
                        videoBack.classify = videoDetailBack.classify;
                        videoBack.filings = videoDetailBack.filings;
                        videoBack.shortFee = videoDetailBack.shortFee;
                        Intent intent = new Intent(context, (Class<?>) LocalVipShortVideoActivity.class);
                        intent.putExtra("videoModel", new Gson().toJson(videoBack));
                        context.startActivity(intent);
                        return;
                    }
                }
            }
            LocalShortVideoActivity.start(context, videoDetailBack.id, videoDetailBack.typeId);
            return;
        }
        CSJShortVideoDetailActivity.startActivity(context, videoDetailBack.typeId, videoDetailBack.id, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
    }

    public static boolean checkLogin() {
        UserInfoBean userInfoBean = AppHolder.instance.userInfo;
        // Only a user with info present and a userType other than 0 passes. Null user info or
        // userType 0 opens the login screen from the top activity, shows a toast and returns
        // false.
        if (userInfoBean != null && userInfoBean.userType != 0) {
            return true;
        }
        Intent intent = new Intent(ActivityStack.top(), (Class<?>) LoginCenterActivity.class);
        ActivityStack.top().startActivity(intent);
        ToastUtils.show(ActivityStack.top(), "请先登录");
        return false;
    }

    public static void setupGridRecycler(RecyclerView rv) {
        // Tuned for a three-column grid: fixed size, nine off-screen views cached, no item
        // animations, and up to 30 pooled views of view type 0.
        rv.setHasFixedSize(true);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(1048576);
        rv.setItemViewCacheSize(9);
        rv.setItemAnimator(null);
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        rv.getRecycledViewPool().setMaxRecycledViews(0, 30);
        rv.addOnScrollListener(new GridScrollListener());
    }

    /**
     * The icon is detached from both the given container and its actual parent, since these can
     * differ. taskIconView is then cleared, so a later showTaskIcon inflates a fresh one.
     */
    public static void removeTaskIcon(ViewGroup bottomBarContainer) {
        if (bottomBarContainer != null) {
            bottomBarContainer.removeView(taskIconView);
        }
        View view = taskIconView;
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(taskIconView);
            }
        }
        // Stopping the timer here means the countdown does not keep ticking once the icon is gone.
        countDownTimer.cancel();
        taskIconView = null;
        containerView = null;
    }

    public static void postCheckBoxSize(CheckBox checkBox, int i) {
        View view = (View) checkBox.getParent();
        // i is in dp and is converted to pixels before TouchAreaRunnable is posted on the
        // checkbox's parent.
        int n = ViewUtils.dp2px(checkBox.getContext(), i);
        view.post(new TouchAreaRunnable(checkBox, n, view, 2));
    }

    /**
     * Same setup as the grid version, but with a vertical LinearLayoutManager, 8 cached views, a
     * pool of 8 for view type 0, and ListScrollListener.
     */
    public static void setupLinearRecycler(RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(1048576);
        rv.setItemViewCacheSize(8);
        rv.setItemAnimator(null);
        rv.getRecycledViewPool().setMaxRecycledViews(0, 8);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.addOnScrollListener(new ListScrollListener());
    }

    /**
     * Call only after showCoinReward has set containerView or after the icon has been inflated
     * once. The icon is inflated once and reused until removeTaskIcon clears it.
     */
    public static void showTaskIcon() {
        FrameLayout.LayoutParams layoutParams;
        // The icon is inflated only when a container exists and no icon is held. Inflating with a
        // null root drops the root's XML layout params, so they are set by hand below.
        if (containerView != null && taskIconView == null) {
            taskIconView = LayoutInflater.from(containerView.getContext()).inflate(R.layout.view_task_icon, (ViewGroup) null);
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 8388661;
            // The top margin is a quarter of the screen height. For example, a 2400 px screen
            // gives 600 px.
            layoutParams.topMargin = (int) (ViewUtils.getScreenHeight(containerView.getContext()) / 4.0f);
            taskIconView.setLayoutParams(layoutParams);
            taskIconView.findViewById(R.id.close).setOnClickListener(new TaskIconClickListener(0));
            taskIconView.findViewById(R.id.gotoFl).setOnClickListener(new TaskIconClickListener(1));
        }
        // The icon is removed from the container and from any current parent before addView,
        // because addView throws IllegalStateException for a view that already has a parent.
        if (containerView != null) {
            containerView.removeView(taskIconView);
            ViewGroup viewGroup2 = (ViewGroup) taskIconView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(taskIconView);
            }
            containerView.addView(taskIconView);
        }
        // taskIconView is still null here when containerView was never set. With a held icon but
        // no container, the countdown state below is still updated.
        if (taskIconView == null) {
            return;
        }
        // Visibility 0 is VISIBLE and 8 is GONE.
        if (showCountdown) {
            taskIconView.findViewById(R.id.circle).setVisibility(0);
            CoinCountdownTimer coinCountdownTimer = countDownTimer;
            coinCountdownTimer.cancel();
            coinCountdownTimer.start();
            return;
        }
        taskIconView.findViewById(R.id.circle).setVisibility(8);
    }

    public static String formatCount(int count) {
        // Counts below 10000 are returned unchanged, including negatives. Below 100000000 the
        // count is divided by 10000 with one decimal, so 123456 gives "12.3万". Larger counts are
        // divided by 1e8, so 250000000 gives "2.5亿". String.format uses the default locale for the
        // decimal separator.
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return String.format("%.1f万", Double.valueOf(count / 10000.0d));
        }
        return String.format("%.1f亿", Double.valueOf(count / 1.0E8d));
    }

    /** {@link #openVideoDetail}, under the name the detail answers call. */
    public static void openVideo(Context context, VideoDetailBack videoDetailBack) {
        openVideoDetail(context, videoDetailBack);
    }

    /** {@link #openDetailByType}, under the name the result lists call. */
    public static void openVideo(Context context, VideoBack videoBack) {
        openDetailByType(context, videoBack);
    }

    /** {@link #setupGridRecycler}, under the name the search screens call. */
    public static void initRecyclerView(RecyclerView rv) {
        setupGridRecycler(rv);
    }

    /** {@link #postItemAnimation}, under the name the type screen calls. */
    public static void processRecyclerView(int i, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        postItemAnimation(i, recyclerView, adapter);
    }

    /** {@link #removeTaskIcon}, under the name the short-drama player calls. */
    public static void removeCoinReward(ViewGroup bottomBarContainer) {
        removeTaskIcon(bottomBarContainer);
    }
}
