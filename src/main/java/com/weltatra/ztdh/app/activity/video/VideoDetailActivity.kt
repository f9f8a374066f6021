/*
 * Runs a film detail page around an embedded player. initView wires the list adapters, the player
 * controller and its components, the optional watch-ad gate, the saved player engine and the cast
 * service; bodyMethod requests the detail, introduction, recommendations and banner. The
 * companion's static handlers take the responses, fill the shared sourceList and episodeList and
 * refresh every adapter that shows them. Choosing an episode or source, or a progress tick meeting
 * the end check, releases the player and calls loadDetail, which first disposes the previous
 * detail request. Lifecycle methods hold playback for the ad gate, keep a local record per episode
 * and report watch history on destroy.
 */
package com.weltatra.ztdh.app.activity.video

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cast.dlna.dmc.DLNACastService
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.net.bean.BaseResponse
import com.library.net.bean.CollectRequestBean
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.HistoryRequestBean
import com.library.net.bean.IntroduceBodyBean
import com.library.net.bean.OtherTopBean
import com.library.net.bean.PraiseBack
import com.library.net.bean.TaskConfigBean
import com.library.net.bean.UserInfoBean
import com.library.net.bean.VideoDetailBack
import com.library.net.bean.VideoDetailRecommendBack
import com.library.net.bean.VideoIntroduceBack
import com.library.net.bean.WatchAdRequestBean
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.database.VideoRecord
import com.weltatra.ztdh.app.databinding.AcVideodetailBinding
import com.weltatra.ztdh.app.dialog.CancelCollectDialog
import com.weltatra.ztdh.app.dialog.CollectDialog
import com.weltatra.ztdh.app.video.YJErrorView
import com.weltatra.ztdh.app.video.YJPrepareView
import com.weltatra.ztdh.app.video.YJStandardVideoController
import com.weltatra.ztdh.app.video.YJTPView
import com.weltatra.ztdh.app.video.YJTitleView
import com.weltatra.ztdh.app.video.YJVodControlView
import com.weltatra.ztdh.app.video.YJWatchAdView
import com.rxjava.rxlife.LifecycleScope
import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import org.litepal.LitePal
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import xyz.doikki.videocontroller.component.GestureView

import config.AdConfigReader
import config.PicConfigUtil
import helper.AdParams
import app.adapter.RetryListener
import app.adapter.DispatchConsumer as ShortVideoDetailConsumer
import callback.WatchAdResultConsumer
import cast.DeviceRegistry
import cast.CastDevice
import apm.util.LoadingDialog
import app.listener2.BirthPickerOrMovieDetailPopup
import popup.PopupConfig
import com.lxj.xpopup.enums.PopupPosition as DrawerPosition
import primaryplayer.PrimaryPlayerFactory
import progress.PlayProgressManager
import remote.VolumeController
import scope.DetailRequestScope
import scope.LifecycleScopeAdapter
import secondaryplayer.SecondaryPlayerFactory
import settings.LogSettings
import loader.LoadService
import app.hub.MultiHandler
import app.cash.listeners.ShortCoinSubscriber
import toast.ToastUtils
import util.ViewUtils

class VideoDetailActivity : BaseActivity<AcVideodetailBinding>() {

    /**
     * Disposed in onDestroy only through its mediation manager, and only when that manager is
     * non-null.
     */
    @JvmField var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Replaced by a new VideoRewardInteractionListener on every loadRewardAd call, before the load
     * starts.
     */
    @JvmField var rewardAdCallback: VideoRewardInteractionListener? = null
    /**
     * Banner express ad: setupExpressAd puts its view into the content container, and onDestroy
     * destroys it when set.
     */
    var expressAd: TTNativeExpressAd? = null
    /**
     * Read in initView from the APP_INSERT ad config; an empty value is replaced by a fixed code
     * string.
     */
    var stopInsertAdId: String? = null
    /**
     * Turns true after the first successful detail response; while it is false, the detail error
     * paths end the page wrapper's loading state through loadingHelper.showSuccess.
     */
    var detailLoaded = false
    /**
     * Created in initHeadView around scrollContent; the detail handlers dereference it with !!, so
     * it must exist before any detail response arrives.
     */
    var loadingHelper: LoadService? = null
    /**
     * Each popup field is built on first use and then reused; sourceFullPopup alone is set back to
     * null when another film is opened from the recommendations.
     */
    var detailPopup: BirthPickerOrMovieDetailPopup? = null
    var sourceBottomPopup: SourceBottomPopupView? = null
    var bottomPopup: PlayerControls? = null
    var rightPopup: RightPopupView? = null
    @JvmField var sourceFullPopup: SourceFullPopupView? = null
    /**
     * playCurrentUrl starts playback only while this is non-null.
     */
    var titleView: YJTitleView? = null
    /**
     * Both offsets come from loadPlayProgress in seconds; onProgressUpdate multiplies them by 1000
     * to compare them with the player's millisecond values.
     */
    var startOffsetSeconds = 0
    var trialSeconds = 0
    /**
     * Last introduction response; onIntroduceResponse stores it before filling tvType or opening
     * the popup.
     */
    @JvmField var introduceBack: VideoIntroduceBack? = null
    @JvmField var collectDialog: CollectDialog? = null
    @JvmField var cancelCollectDialog: CancelCollectDialog? = null
    /**
     * Preference key built by loadPlayProgress from movieId and typeId.
     */
    var progressKey: String? = null
    @JvmField var defaultRate: Int = 2
    /** The speed chosen in the speed panel, 1 (0.75x) to 6 (2x); 2 is 1.0x. */
    @JvmField var defaultMode: Int = 2
    var stateFlag: Int = 1
    @JvmField var prepareView: YJPrepareView? = null
    var volumeController: VolumeController? = null
    /**
     * True from pauseForTouch until resumePlay; while true, volume key presses in onKeyDown
     * forward the stream volume to volumeController.
     */
    var inTouchPanel: Boolean = false
    /**
     * When set, it is unregistered from DeviceRegistry in onDestroy, and in resumePlay when no
     * volumeController is present.
     */
    @JvmField var castDevice: CastDevice? = null
    /**
     * Assigned in initView; calling pauseForTouch or resumePlay before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tpView: YJTPView
    /**
     * Set in initView from the MOVIE_EXCITATION/PLAYER_B value: "-1" leaves the gate off, any
     * other value is parsed into adIntervalMinutes.
     */
    var adEnabled = false
    var adIntervalMinutes = 0L
    /**
     * Created in initView only when the gate is due; while non-null, playCurrentUrl returns
     * without playing.
     */
    @JvmField var watchAdView: YJWatchAdView? = null
    @JvmField var videoController: YJStandardVideoController? = null
    /**
     * 0 selects PrimaryPlayerFactory and 1 SecondaryPlayerFactory; initView loads it from the
     * "playerFactory" preference and togglePlayerFactory flips it.
     */
    @JvmField var playerFactoryType = 0
    /**
     * Taken from the "vid" extra, 0 when absent, and overwritten when a regular recommendation
     * reloads the page in place.
     */
    var movieId: Int = 0
    @JvmField var episodeName: String? = null
    /**
     * -1 means no source has been picked, and loadDetail then sends an empty playerId;
     * onDetailResponse replaces it with the server's playerId.
     */
    var playerId = -1
    var typeId: String? = null
    @JvmField val handler = KeywordHandler(this)
    /**
     * One-based position in episodeList, -1 until a detail response sets it; loadDetail sends
     * episodeIndex - 1.
     */
    @JvmField var episodeIndex = -1
    @JvmField var retryCount = 0
    /**
     * Milliseconds; restorePlayPosition hands it to skipPositionWhenPlay, and episode changes
     * reset it to 0.
     */
    @JvmField var playPosition = 0
    /**
     * Set when initView runs; onDestroy turns the time since then into whole seconds for the
     * history report.
     */
    var startTime = 0L
    @JvmField var detailBack: VideoDetailBack? = null
    /**
     * Held so that loadDetail can dispose the previous detail request before starting another,
     * which keeps a late older response from overwriting a newer one.
     */
    var detailObserver: LambdaObserver<*>? = null
    var pendingFlag = 0
    /**
     * Shared by reference with every SourceAdapter, including those in both source popups, so a
     * change here shows everywhere after notifyDataSetChanged.
     */
    val sourceList = ArrayList<VideoDetailBack.SourceDTO>()
    var sourceAdapter: SourceAdapter? = null
    /**
     * Shared by reference with episodeAdapter and SourceFullPopupView; SourceBottomPopupView keeps
     * its own copy of the items instead.
     */
    @JvmField val episodeList = ArrayList<OtherTopBean>()
    @JvmField var episodeAdapter: VideoTabAdapter? = null
    /**
     * Stored from onRecommendResponse.
     */
    var recommendList: List<VideoDetailRecommendBack>? = null
    var recommendAdapter: VideoTabAdapter? = null
    @JvmField var playUrl: String? = null
    /**
     * Favourite state: onPraiseResponse sets it from the server, and onCollectResponse flips it
     * after each successful toggle.
     */
    @JvmField var collected = false
    /**
     * Read once by SourceBottomPopupView.onCreate to pick the order toggle's icon and label.
     */
    @JvmField var sortDescending = false

    companion object {
        /**
         * Shared logger; traceRewardAd writes the reward-ad events through it at debug level.
         */
        @JvmField
        val LOG: Logger = LoggerFactory.getLogger(VideoDetailActivity::class.java)

        /**
         * Hooks the interaction and dislike listeners onto expressAd, then swaps the content
         * container's children for the ad view. Nothing happens without an ad; when the ad has no
         * view, the listeners stay attached but nothing is shown.
         */
        @JvmStatic
        fun setupExpressAd(activity: VideoDetailActivity) {
            val ad = activity.expressAd ?: return
            ad.setExpressInteractionListener(
                ExpressInteractionListener(
                    activity
                )
            )
            activity.expressAd!!.setDislikeCallback(
                activity,
                DislikeListener(activity)
            )
            val adView = activity.expressAd!!.getExpressAdView()
            if (adView == null) {
                return
            }
            val contentContainer: ViewGroup = activity.mViewBinding.content ?: return

            // Clearing first keeps a single ad view in the container if this runs more than once.
            contentContainer.removeAllViews()
            activity.mViewBinding.content.addView(adView)
        }

        /**
         * Opens the episode and source sheet, building it and its PopupConfig only on the first
         * call. Later calls reuse the same popup, so its height stays the scrollContent height
         * measured at that first call.
         */
        @JvmStatic
        fun showSourcePopup(activity: VideoDetailActivity) {
            if (activity.sourceBottomPopup == null) {
                val config = PopupConfig()
                config.hasShadowBg = true
                config.atView = null
                config.popupPosition = null
                config.shadowBgColor = 0
                config.enableDrag = true
                config.dismissOnBackPressed = true
                config.dismissOnTouchOutside = true
                config.maxWidth = ViewUtils.getScreenWidth(activity)
                // These reassignments override the earlier hasShadowBg and enableDrag values, so
                // the sheet ends up with no shadow and no drag.
                config.hasShadowBg = false
                config.enableDrag = false
                config.maxHeight = activity.mViewBinding.scrollContent.height
                config.popupHeight = activity.mViewBinding.scrollContent.height
                config.shadowBgColor = activity.getColor(R.color.main_color_night)
                val popup = activity.SourceBottomPopupView(activity)
                popup.popupInfo = config
                activity.sourceBottomPopup = popup
            }
            // Refreshing before show lets selection flags changed while the sheet was hidden
            // appear when it opens; it does not recopy the sheet's episode items.
            activity.sourceBottomPopup?.refreshAdapters()
            activity.sourceBottomPopup?.show()
        }

        /**
         * Enters the touch-panel mode that resumePlay leaves: the flag, the tpView state and a
         * paused local player change together.
         */
        @JvmStatic
        fun pauseForTouch(activity: VideoDetailActivity) {
            activity.inTouchPanel = true
            activity.tpView.setInTP(true)
            activity.mViewBinding.player.pause()
        }

        /**
         * Reports a granted reward to the server with the ad code and a configuration id looked up
         * in the task config.
         */
        @JvmStatic
        fun reportWatchAd(activity: VideoDetailActivity) {
            val bean = WatchAdRequestBean()
            val user: UserInfoBean? = AppHolder.instance.userInfo
            val taskConfig: TaskConfigBean = AdParams.getConfig(activity.mSetting)
            val userType = if (user != null) user.userType else 0
            var adConfigId = 0
            try {
                // Walks every MOVIE_EXCITATION type and its PLAYER_B pages, matching the user
                // entry whose id equals userType + 1 + isVip; for userType 0 and isVip 1 the
                // wanted id is 2. The break leaves only the innermost loop, so a later match
                // overwrites an earlier one.
                for (i in 0 until taskConfig.adTypeConfigList.size) {
                    if (taskConfig.adTypeConfigList[i].flag.equals("MOVIE_EXCITATION")) {
                        for (j in 0 until taskConfig.adTypeConfigList[i].adPageConfigList.size) {
                            if ("PLAYER_B" == taskConfig.adTypeConfigList[i].adPageConfigList[j].flag) {
                                val userList = taskConfig.adTypeConfigList[i].adPageConfigList[j].userList
                                for (userEntry in userList) {
                                    // With no signed-in user, reaching this comparison makes !!
                                    // throw; the try swallows it and adConfigId stays 0.
                                    if (userType + 1 + user!!.isVip == userEntry.id) {
                                        adConfigId = userEntry.userPageId
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            // An id of 0 is sent when nothing matched.
            bean.adConfigId = adConfigId
            bean.adId = activity.adCodeId
            bean.userAction = 0
            bean.toString()
            activity.apiService.watchAd(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(DetailRequestScope.bind(activity))
                .subscribe(
                    WatchAdResultConsumer(activity, 0, 3),
                    ResponseConsumer(activity, 10)
                )
        }

        /**
         * Plays playUrl for the current episode, titled with the film name and the episode label.
         * It needs detailBack and an episodeIndex of at least 1: episodeIndex 3 reads
         * episodeList[2]. It does nothing while the watch-ad gate view exists or when titleView is
         * null.
         */
        @JvmStatic
        fun playCurrentUrl(activity: VideoDetailActivity) {
            if (activity.watchAdView != null) {
                return
            }
            val view = activity.titleView
            if (view != null) {
                view.setTitle(
                    activity.detailBack!!.name + " " +
                            activity.detailBack!!.episodeList[activity.episodeIndex - 1].episode
                )
                activity.mViewBinding.player.setUrl(activity.playUrl)
                activity.mViewBinding.player.start()
            }
        }

        /**
         * Routes a recommendation tap by the start of its typeId, tested in the order S, N, C: S
         * requests the detail and hands it to ShortVideoDetailConsumer, N and C open the book or
         * comic page with id and typeId extras, and anything else reloads this page for the picked
         * film.
         */
        @JvmStatic
        fun onRecommendItemClick(activity: VideoDetailActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
            val bean = adapter.data[position] as VideoDetailRecommendBack
            if (bean.typeId.startsWith("S")) {
                val typeId = bean.typeId
                val id = bean.movieId.toInt()
                LoadingDialog.show(activity.mContext, true)
                val body = DetailBodyBean()
                body.id = id
                body.typeId = typeId
                val session = AppHolder.instance
                // Signed-out users send an empty userId.
                body.userId = if (session.userInfo != null) {
                    session.userInfo.id.toString() + ""
                } else {
                    ""
                }
                body.toString()
                activity.apiService.videoDetail(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(DetailRequestScope.bind(activity))
                    .subscribe(
                        ShortVideoDetailConsumer(activity, id, typeId, 2),
                        ResponseConsumer(activity, 7)
                    )
            } else if (bean.typeId.startsWith("N")) {
                val intent = Intent(activity.mContext, BookDetailActivity::class.java)
                intent.putExtra("id", bean.movieId.toInt())
                intent.putExtra("typeId", bean.typeId)
                activity.startActivity(intent)
            } else if (bean.typeId.startsWith("C")) {
                val intent = Intent(activity.mContext, ComicDetailActivity::class.java)
                intent.putExtra("id", bean.movieId.toInt())
                intent.putExtra("typeId", bean.typeId)
                activity.startActivity(intent)
            } else {
                // In-place reload: new ids, their stored offsets, playerId 0 and emptied source
                // and episode lists, then bodyMethod requests everything again. sourceList must be
                // empty so that onDetailResponse refills it for the new film; episodeIndex is kept
                // and later clamped by onDetailResponse.
                LoadingDialog.show(activity.mContext, false)
                activity.movieId = bean.movieId.toInt()
                activity.typeId = bean.typeId
                activity.loadPlayProgress()
                // With playerId 0 rather than -1, loadDetail sends "0" as the playerId and
                // onDestroy leaves it out of the history report.
                activity.playerId = 0
                // Dropping the drawer popup makes the next one build fresh adapters; the bottom
                // sheet is kept.
                activity.sourceFullPopup = null
                activity.sourceList.clear()
                activity.sourceAdapter?.notifyDataSetChanged()
                activity.episodeList.clear()
                activity.episodeAdapter?.notifyDataSetChanged()
                activity.bodyMethod()
            }
        }

        /**
         * Dismisses the loading dialog either way; only for type 1 does a success go on to load
         * the reward ad.
         */
        @JvmStatic
        fun onWatchAdResponse(activity: VideoDetailActivity, type: Int, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                LoadingDialog.dismiss()
                if (type == 1) {
                    activity.loadRewardAd()
                }
            } else {
                LoadingDialog.dismiss()
                helper.ResponseHelper.handleError(response)
            }
        }

        /**
         * Detail request failure: hides the player's preparing indicator, prints the error and
         * shows the network toast. Only before any detail has loaded does it end the page
         * wrapper's loading state, so a failed reload leaves the page already shown in place.
         */
        @JvmStatic
        fun onDetailError(activity: VideoDetailActivity, e: Throwable) {
            val view = activity.prepareView
            if (view != null) {
                view.showLoading(false)
            }
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
            if (!activity.detailLoaded) {
                activity.loadingHelper!!.showSuccess()
            }
            LoadingDialog.dismiss()
        }

        /**
         * Failure handler that only prints and toasts; it leaves any loading dialog open.
         */
        @JvmStatic
        fun onRequestError(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
        }

        /**
         * The loading dialog is dismissed only for tap-started requests, because only
         * loadIntroduce(true) showed it.
         */
        @JvmStatic
        fun onIntroduceError(activity: VideoDetailActivity, fromClick: Boolean, e: Throwable) {
            if (fromClick) {
                LoadingDialog.dismiss()
            }
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
        }

        /**
         * Introduction response: stores it, shows its classify text in tvType with a fixed default
         * when empty, and opens the detail popup only for tap-started requests. For those, the
         * loading dialog is dismissed after both the success and the error branch.
         */
        @JvmStatic
        fun onIntroduceResponse(activity: VideoDetailActivity, fromClick: Boolean, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                activity.introduceBack = response.data as VideoIntroduceBack
                if (TextUtils.isEmpty(activity.introduceBack!!.classify)) {
                    activity.mViewBinding.tvType.text = "都市"
                } else {
                    activity.mViewBinding.tvType.text = activity.introduceBack!!.classify
                }
                if (fromClick) {
                    activity.showDetailPopup()
                }
            } else {
                helper.ResponseHelper.handleError(response)
            }
            if (fromClick) {
                LoadingDialog.dismiss()
            }
        }

        /**
         * Replaces the recommendation grid's data with the response list and inflates a new footer
         * view for each successful response.
         */
        @JvmStatic
        fun onRecommendResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                val list = response.data as List<VideoDetailRecommendBack>
                activity.recommendList = list
                activity.recommendAdapter!!.setList(list)
                val footView = LayoutInflater.from(activity.mContext).inflate(R.layout.layout_footview, null)
                activity.recommendAdapter!!.setFooterView(footView)
            } else {
                helper.ResponseHelper.handleError(response)
            }
        }

        /**
         * Progress tick from onPlayProgress, which forwards its (duration, current) arguments in
         * that order, so positionMs receives the first and durationMs the second; the first is
         * stored in playPosition.
         */
        @JvmStatic
        fun onProgressUpdate(activity: VideoDetailActivity, positionMs: Int, durationMs: Int) {
            activity.playPosition = positionMs
            // 跳过片头
            if (activity.startOffsetSeconds > 1) {
                // Runs only for offsets above 1 second. With startOffsetSeconds 90 the mark is
                // 90000 ms; a second argument of 5000 is below it, so the player seeks to 90000.
                val startTimeMs = activity.startOffsetSeconds * 1000
                if (durationMs < startTimeMs) {
                    activity.mViewBinding.player.seekTo(startTimeMs.toLong())
                }
            }
            // 到达片尾时切换下一集
            if (activity.trialSeconds * 1000 + durationMs < positionMs || durationMs == 0 || positionMs == 0) {
                return
            }
            // Reached only when neither argument is 0 and the second plus trialSeconds * 1000 is
            // at least the first: with trialSeconds 60, a first of 2,700,000 and a second of
            // 2,640,000 give 60,000 + 2,640,000 = 2,700,000, not below, so the next episode loads.
            activity.mViewBinding.player.release()
            activity.playNextEpisode()
        }

        /**
         * Detail response: copies the film, source and episode state into the activity, refreshes
         * every list that shows it, updates the header, then starts the play-address and praise
         * requests. Whatever the outcome, the preparing indicator and the loading dialog are
         * cleared at the end.
         */
        @JvmStatic
        fun onDetailResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                val detail = response.data as VideoDetailBack
                activity.detailBack = detail
                activity.playerId = detail.playerId
                val sources = activity.sourceList
                // Sources are copied only into an empty list, so later detail responses for the
                // same film keep the first list and only move its selection flag.
                if (sources.size == 0) {
                    sources.addAll(detail.moviePlayerList)
                }
                for (dto in sources) {
                    if (dto.id == activity.playerId) {
                        dto.isSelect = true
                        continue
                    }
                    dto.isSelect = false
                }
                activity.sourceAdapter!!.notifyDataSetChanged()
                activity.episodeName = detail.currentEpisode.episode
                // episodeList is rebuilt with new unselected items on every response; adapters
                // sharing the list see them after notify.
                val episodes = activity.episodeList
                episodes.clear()
                for (i in 0 until detail.episodeList.size) {
                    val bean = OtherTopBean()
                    bean.setType(detail.episodeList[i].episode)
                    bean.isSelected = false
                    episodes.add(bean)
                }
                // Clamps a stale index: episodeIndex 12 with 10 episodes becomes 10 with the last
                // item selected.
                if (activity.episodeIndex > episodes.size) {
                    activity.episodeIndex = episodes.size
                    (episodes.last() as OtherTopBean).isSelected = true
                }
                // The server's current episode then sets the index: a match at i = 4 gives
                // episodeIndex 5. Without a match, the clamped or previous index stays.
                for (i in 0 until detail.episodeList.size) {
                    if (detail.currentEpisode.id == detail.episodeList[i].id) {
                        activity.episodeIndex = i + 1
                        episodes[i].isSelected = true
                    }
                }
                activity.episodeAdapter!!.notifyDataSetChanged()
                val fullPopup = activity.sourceFullPopup
                if (fullPopup != null) {
                    fullPopup.episodeAdapter?.notifyDataSetChanged()
                    fullPopup.sourceAdapter?.notifyDataSetChanged()
                }
                activity.sourceBottomPopup?.refreshAdapters()
                // Scrolls the strip to the zero-based item of the current episode.
                activity.mViewBinding.recyclerview.layoutManager!!.scrollToPosition(activity.episodeIndex - 1)
                activity.mViewBinding.tvName.text = detail.name
                activity.mViewBinding.tvCount.text = detail.episodeList.size.toString() + "集"
                // Marks the page loaded, so later detail errors no longer touch loadingHelper.
                activity.loadingHelper!!.showSuccess()
                activity.detailLoaded = true
                // The address request uses the server's url and playerId and is not bound to the
                // activity lifecycle; the returned Disposable is discarded.
                activity.apiService.analysisMovieUrl(detail.url, detail.playerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseConsumer(activity, 3), ShortCoinSubscriber(16))
                    .isDisposed
                // Praise query keyed by the server's episodeIndex, film id and typeId.
                val map = HashMap<String, Any?>()
                map["episodeIndex"] = detail.episodeIndex
                map["movieId"] = detail.id
                map["typeId"] = detail.typeId
                activity.apiService.totalPraise(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseConsumer(activity, 6), ShortCoinSubscriber(17))
            } else {
                if (!activity.detailLoaded) {
                    activity.loadingHelper!!.showSuccess()
                }
                helper.ResponseHelper.handleError(response)
            }
            val view = activity.prepareView
            if (view != null) {
                view.showLoading(false)
            }
            LoadingDialog.dismiss()
        }

        /**
         * Needs both isSuccess and code 200 before reading PraiseBack; then collected and the
         * collect icon follow the server's isCollect.
         */
        @JvmStatic
        fun onPraiseResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                if (response.code == 200) {
                    val isCollect = (response.data as PraiseBack).isCollect
                    activity.collected = isCollect
                    activity.mViewBinding.ivCollect.setImageResource(
                        if (isCollect) R.drawable.icon_video_collected else R.drawable.icon_video_uncollect
                    )
                }
            } else {
                helper.ResponseHelper.handleError(response)
            }
        }

        /**
         * Only failures are acted on, through handleError.
         */
        @JvmStatic
        fun onSimpleResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (!helper.ResponseHelper.isSuccess(response)) {
                helper.ResponseHelper.handleError(response)
            }
        }

        /**
         * On success the local flag and icon are flipped rather than read back, matching the
         * action collectMovie sent; the dialog is dismissed in every case.
         */
        @JvmStatic
        fun onCollectResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (helper.ResponseHelper.isSuccess(response)) {
                if (activity.collected) {
                    activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect)
                    activity.collected = false
                } else {
                    activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected)
                    activity.collected = true
                }
            } else {
                helper.ResponseHelper.handleError(response)
            }
            LoadingDialog.dismiss()
        }

        /**
         * Prints, toasts, then dismisses; onErrorAfterDismiss does the same with the dismissal
         * first.
         */
        @JvmStatic
        fun onErrorThenDismiss(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
            LoadingDialog.dismiss()
        }

        @JvmStatic
        fun onErrorAfterDismiss(activity: VideoDetailActivity, e: Throwable) {
            LoadingDialog.dismiss()
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
        }

        /**
         * Same steps and order as onErrorThenDismiss.
         */
        @JvmStatic
        fun onActionErrorThenDismiss(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试")
            LoadingDialog.dismiss()
        }

        /**
         * Opens the short-drama page after a detail lookup. The dialog shown by the S branch of
         * onRecommendItemClick is dismissed first; source 0 opens LocalShortVideoActivity, any
         * other source CSJShortVideoDetailActivity with the DEFAULT entry point, and a success
         * with a code other than 200 toasts the server message.
         */
        @JvmStatic
        fun onShortVideoDetailResponse(activity: VideoDetailActivity, id: Int, typeId: String, response: BaseResponse<*>) {
            LoadingDialog.dismiss()
            if (helper.ResponseHelper.isSuccess(response)) {
                if (response.code == 200) {
                    if ((response.data as VideoDetailBack).source == 0) {
                        LocalShortVideoActivity.start(activity.mContext, id, typeId)
                    } else {
                        CSJShortVideoDetailActivity.startActivity(
                            activity.mContext, typeId, id,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, ""
                        )
                    }
                } else {
                    ToastUtils.showToast(activity.mContext, response.msg)
                }
            } else {
                helper.ResponseHelper.handleError(response)
            }
        }

        /**
         * Switches between the two player engines and restarts from the saved position through
         * restorePlayPosition. The new type is not written back here; initView reads it from the
         * "playerFactory" preference.
         */
        @JvmStatic
        fun togglePlayerFactory(activity: VideoDetailActivity) {
            activity.playerFactoryType = if (activity.playerFactoryType == 0) 1 else 0
            when (activity.playerFactoryType) {
                0 -> {
                    activity.mViewBinding.player.setPlayerFactory(PrimaryPlayerFactory())
                }

                1 -> {
                    activity.mViewBinding.player.setPlayerFactory(SecondaryPlayerFactory(0))
                }
            }
            activity.restorePlayPosition()
        }

        /**
         * Asks the server to flip the favourite state. The action is 1 xor collected: an
         * uncollected film sends 1, a collected one 0.
         */
        @JvmStatic
        fun collectMovie(activity: VideoDetailActivity) {
            LoadingDialog.show(activity.mContext, true)
            val bean = CollectRequestBean()
            bean.setAction(1 xor (if (activity.collected) 1 else 0))
            bean.setId(activity.movieId)
            bean.setTypeId(activity.typeId)
            activity.apiService.collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(DetailRequestScope.bind(activity))
                .subscribe(
                    ResponseConsumer(activity, 8),
                    ResponseConsumer(activity, 9)
                )
        }

        /** Logs an event of the watch-ad gate's reward ad. */
        private fun traceRewardAd(activity: VideoDetailActivity, event: String) {
            LOG.debug("{}: movie {} episode {}", event, activity.movieId, activity.episodeIndex)
        }

        /**
         * Every onRewardAd hook from here to onRewardAdCachedWithAd only logs through
         * traceRewardAd; the two cached hooks log the same text.
         */
        @JvmStatic
        fun onRewardAdClose(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad closed")

        @JvmStatic
        fun onRewardAdShow(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad shown")

        @JvmStatic
        fun onRewardAdBarClick(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad clicked")

        @JvmStatic
        fun onRewardAdArrived(activity: VideoDetailActivity) = traceRewardAd(activity, "reward arrived")

        @JvmStatic
        fun onRewardAdVerify(activity: VideoDetailActivity) = traceRewardAd(activity, "reward verified")

        @JvmStatic
        fun onRewardAdSkipped(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad skipped")

        @JvmStatic
        fun onRewardAdVideoComplete(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad played")

        @JvmStatic
        fun onRewardAdVideoError(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad failed to play")

        @JvmStatic
        fun onRewardAdError(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad failed to load")

        @JvmStatic
        fun onRewardAdLoaded(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad loaded")

        @JvmStatic
        fun onRewardAdCached(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad cached")

        @JvmStatic
        fun onRewardAdCachedWithAd(activity: VideoDetailActivity) = traceRewardAd(activity, "reward ad cached")

        /** The reward of the watch-ad gate was granted: it is reported to the server. */
        @JvmStatic
        fun onRewardGranted(activity: VideoDetailActivity) = reportWatchAd(activity)

        /**
         * All four context accessors return activity.mContext.
         */
        @JvmStatic
        fun getToastContext(activity: VideoDetailActivity): Context = activity.mContext

        @JvmStatic
        fun contextForTabIcon(activity: VideoDetailActivity): Context = activity.mContext

        @JvmStatic
        fun contextForCover(activity: VideoDetailActivity): Context = activity.mContext

        @JvmStatic
        fun contextForCorner(activity: VideoDetailActivity): Context = activity.mContext

        /**
         * Every binding accessor from here to getBindingForCropScale returns the same
         * activity.mViewBinding.
         */
        @JvmStatic
        fun bindingForAdContent(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun bindingForAdBanner(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun bindingForPlayer(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun bindingForEpisodeList(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed075(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed100(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed125(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed150(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed175(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForSpeed200(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForDefaultScale(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun getBindingForCropScale(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        /** The settings that keep the player engine that last played. */
        @JvmStatic
        fun playerPreferences(activity: VideoDetailActivity) = PreferenceManager.getDefaultSharedPreferences(activity.mContext!!)

        /** The next episode was picked by itself: it shows as loading in the player and the sheet. */
        @JvmStatic
        fun onEpisodeAdvanced(activity: VideoDetailActivity) {
            activity.prepareView?.showLoading(true)
            activity.sourceBottomPopup?.refreshAdapters()
        }

        /** The player's progress, as its control bar reports it: see onProgressUpdate. */
        @JvmStatic
        fun onPlayProgress(activity: VideoDetailActivity, duration: Int, current: Int) = onProgressUpdate(activity, duration, current)

        /** A recommended short drama's detail: see onShortVideoDetailResponse. */
        @JvmStatic
        fun onShortVideoResponse(activity: VideoDetailActivity, id: Int, typeId: String, response: BaseResponse<*>) =
            onShortVideoDetailResponse(activity, id, typeId, response)

        /** The answer of a watch-history report. */
        @JvmStatic
        fun onHistoryResponse(activity: VideoDetailActivity, kind: Int, response: BaseResponse<*>) = onSimpleResponse(activity, response)
    }

    /**
     * Reward-ad code used by loadRewardAd and sent by reportWatchAd; initView reads it from the
     * MOVIE_EXCITATION config and puts a fixed code string in its place when empty.
     */
    var adCodeId: String? = null

    /**
     * Sets the page up once: reads the film ids and ad codes, attaches the three lists and five
     * click targets, builds the controller and its components, adds the watch-ad gate when due,
     * picks the saved player engine, reads stored offsets and binds the cast service.
     */
    override fun initView() {
        startTime = System.currentTimeMillis()
        movieId = intent.getIntExtra("vid", 0)
        typeId = intent.getStringExtra("movieType")

        adCodeId = AdConfigReader.getAdId("MOVIE_EXCITATION", "PLAYER_BEFTER_ID", AdParams.getAdIdConfig(mSetting))
        stopInsertAdId = AdConfigReader.getAdId("APP_INSERT", "PLATER_STOP_INSERT_ID", AdParams.getAdIdConfig(mSetting))

        if (TextUtils.isEmpty(adCodeId)) {
            adCodeId = "REWARD_AD_CODE_ID"
        }
        if (TextUtils.isEmpty(stopInsertAdId)) {
            stopInsertAdId = "INSERT_AD_CODE_ID"
        }

        sourceAdapter = SourceAdapter(this, sourceList)
        mViewBinding.source.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.source.adapter = sourceAdapter
        sourceAdapter?.setOnItemClickListener(DetailActionListener(this, 0))

        episodeAdapter = VideoTabAdapter(this, false, episodeList)
        mViewBinding.recyclerview.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.recyclerview.adapter = episodeAdapter
        episodeAdapter?.setOnItemClickListener(DetailActionListener(this, 1))

        // Recommendations start empty in a three-column grid; onRecommendResponse fills them with
        // setList.
        recommendAdapter = VideoTabAdapter(this)
        mViewBinding.recommendRecyclerview.layoutManager = GridLayoutManager(this.mContext, 3)
        mViewBinding.recommendRecyclerview.adapter = recommendAdapter
        recommendAdapter?.setOnItemClickListener(DetailActionListener(this, 2))

        mViewBinding.llIntroduce.setOnClickListener(VideoDetailClickListener(this, 0))
        mViewBinding.llCount.setOnClickListener(VideoDetailClickListener(this, 1))
        mViewBinding.ivClosead.setOnClickListener(VideoDetailClickListener(this, 2))
        mViewBinding.llCollect.setOnClickListener(VideoDetailClickListener(this, 3))
        mViewBinding.llShare.setOnClickListener(VideoDetailClickListener(this, 4))

        // "-1" turns the gate off; any other value is parsed as minutes, so "30" gives an interval
        // of 1,800,000 ms, and a non-numeric value throws NumberFormatException here.
        val r: String = AdConfigReader.getValue(
            AppHolder.instance.userInfo,
            "MOVIE_EXCITATION",
            "PLAYER_B",
            AdParams.getConfig(mSetting)
        )
        if ("-1" == r) {
            // 从不展示
            adEnabled = false
        } else {
            adEnabled = true
            adIntervalMinutes = Integer.parseInt(r).toLong()
        }

        // Components are added in this order; the watch-ad view, when present, is added after the
        // gesture view.
        videoController = YJStandardVideoController(this)
        videoController?.setEnableOrientation(false)
        prepareView = YJPrepareView(this)
        prepareView?.setCurrentActivity(this)
        videoController?.addControlComponent(prepareView)
        titleView = YJTitleView(this)
        videoController?.addControlComponent(titleView)
        tpView = YJTPView(this)
        videoController?.addControlComponent(tpView)
        val errorView = YJErrorView(this)
        videoController?.addControlComponent(errorView)
        val yjVodControlView = YJVodControlView(this)
        yjVodControlView.setProgressChangeListener(DetailActionListener(this, 3))
        videoController?.addControlComponent(yjVodControlView)
        val gestureView = GestureView(this)
        videoController?.addControlComponent(gestureView)
        videoController?.setCanChangePosition(true)
        videoController?.setEnableInNormal(true)
        // The watch-ad gate: once the interval has passed since the last rewarded ad, the film
        // plays only after a reward ad (see VideoRewardInteractionListener).
        if (adEnabled && System.currentTimeMillis() - MMKV.defaultMMKV().getLong("movie_ad_time", 0) >= adIntervalMinutes * 60000L) {
            // The gate is due when the time since the stored "movie_ad_time" reaches the interval;
            // with nothing stored, the default 0 makes it due. A last ad 20 minutes ago with a
            // 30-minute interval leaves the gate out.
            watchAdView = YJWatchAdView(this)
            watchAdView!!.configureAd(true, adIntervalMinutes.toInt(), VideoDetailClickListener(this, 5))
            videoController?.addControlComponent(watchAdView)
        }

        // The engine choice persists across visits in the default shared preferences; a value
        // other than 0 or 1 leaves the player factory unset.
        val playerFactoryPrefs = PreferenceManager.getDefaultSharedPreferences(mContext!!)
        playerFactoryType = playerFactoryPrefs.getInt("playerFactory", 0)
        when (playerFactoryType) {
            0 -> mViewBinding.player.setPlayerFactory(PrimaryPlayerFactory())
            1 -> mViewBinding.player.setPlayerFactory(SecondaryPlayerFactory(0))
        }

        videoController?.setGestureEnabled(true)
        mViewBinding.player.setVideoController(videoController)
        mViewBinding.player.setProgressManager(PlayProgressManager())
        mViewBinding.player.addOnStateChangeListener(VideoDetailPlayerListener(this))


        // Reads the stored offsets for the starting film; the in-place recommendation reload calls
        // it again for the new film.
        loadPlayProgress()

        // Binds the cast service through DeviceRegistry's connection and starts a device search;
        // onDestroy unbinds the same connection.
        val connectIntent = Intent(this, DLNACastService::class.java)
        bindService(connectIntent, DeviceRegistry.serviceConnection, Context.BIND_AUTO_CREATE)
        DeviceRegistry.startSearch(null)
    }

    /**
     * Switches to the episode at zero-based pos: a tap on the selected item is ignored, otherwise
     * the player is released, the selection moves and the detail is requested again from the
     * episode's start. Example: pos 4 sets episodeIndex 5, so loadDetail sends "4".
     */
    fun selectEpisode(pos: Int, bean: OtherTopBean) {
        if (bean.isSelected) {
            return
        }
        mViewBinding.player.release()
        for (tempBean in episodeList) {
            tempBean.isSelected = false
        }
        bean.isSelected = true
        episodeAdapter?.notifyDataSetChanged()
        sourceBottomPopup?.refreshAdapters()
        if (sourceFullPopup != null) {
            sourceFullPopup?.episodeAdapter?.notifyDataSetChanged()
            sourceFullPopup?.sourceAdapter?.notifyDataSetChanged()
        }
        episodeIndex = pos + 1
        // detailBack must already be loaded, since the label is read from it with !!.
        episodeName = detailBack!!.episodeList[pos].episode
        playPosition = 0
        ToastUtils.showToast(mContext, "正在切换...")
        loadDetail()
    }

    /**
     * Switches the playback source while keeping the current episode: a tap on the selected source
     * is ignored, otherwise the player is released, the selection moves, playerId takes the item's
     * id and the detail is requested again.
     */
    fun selectSource(item: VideoDetailBack.SourceDTO) {
        if (item.isSelect) {
            return
        }
        mViewBinding.player.release()
        for (sourceDTO in sourceList) {
            sourceDTO.isSelect = false
        }
        playerId = item.id
        item.isSelect = true
        sourceAdapter?.notifyDataSetChanged()
        if (sourceFullPopup != null) {
            sourceFullPopup?.episodeAdapter?.notifyDataSetChanged()
            sourceFullPopup?.sourceAdapter?.notifyDataSetChanged()
        }
        if (sourceBottomPopup != null) {
            sourceBottomPopup?.refreshAdapters()
        }
        mViewBinding.scrollContent.visibility = View.VISIBLE
        ToastUtils.showToast(mContext, "正在切换...")
        loadDetail()
    }

    /**
     * Reports watch history before the base teardown, then releases ads, cast and player. The
     * report carries the film, the last episode label, the source unless playerId is 0, and the
     * seconds since initView: 125,400 ms gives 125.
     */
    override fun onDestroy() {
        val h: String? = episodeName
        val bean = HistoryRequestBean()
        bean.id = movieId
        bean.typeId = typeId
        // A playerId of -1 is sent as is; only 0 is left out.
        if (playerId != 0) {
            bean.playerId = playerId
        }
        bean.episode = h
        if (startTime != 0L) {
            val i1: Int = ((System.currentTimeMillis() - this.startTime) / 1000).toInt()
            bean.watchDuration = i1
        }
        bean.toString()

        apiService.commitHistotyMovie(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(DetailRequestScope.bind(this))
            .subscribe(
                ResponseConsumer(this@VideoDetailActivity, 2),
                ShortCoinSubscriber(15)
            )

        // Drops pending messages with what 0 from the handler.
        handler.removeMessages(0)
        if (expressAd != null) {
            expressAd!!.destroy()
        }
        if (rewardVideoAd != null) {
            if (rewardVideoAd!!.mediationManager != null) {
                rewardVideoAd!!.mediationManager.destroy()
            }
        }
        // The cast unregister, the service unbind and the final player release run after
        // super.onDestroy.
        super.onDestroy()

        // 断开连接
        if (castDevice != null) {
            DeviceRegistry.unregister(castDevice!!)
        }
        unbindService(DeviceRegistry.serviceConnection)
        if (mViewBinding.player != null) {
            mViewBinding.player.pause()
            mViewBinding.player.release()
        }
    }

    /**
     * Pauses on every pause; a player whose state is 1 is released instead of being left paused.
     */
    override fun onPause() {
        super.onPause()
        if (mViewBinding.player != null) {
            mViewBinding.player.pause()
            if (mViewBinding.player.currentPlayState == 1) {
                mViewBinding.player.release()
            }
        }
    }

    /**
     * Resumes only when the gate is off or not yet due; when an ad is due the player stays paused.
     * With a 30-minute interval and a last ad 40 minutes ago, the player is not resumed.
     */
    override fun onResume() {
        super.onResume()
        val lastTime: Long = MMKV.defaultMMKV().getLong(
            "movie_ad_time", 0
        )
        val adDue = System.currentTimeMillis() - lastTime >= adIntervalMinutes * 60000L

        if (!adEnabled || !adDue) {
            if (mViewBinding.player != null) {
                mViewBinding.player.resume()
            }
        }
    }

    /**
     * Makes sure a local VideoRecord row exists for the current episode id, scanning the whole
     * table. Matching rows get an updateAll that sets only videoId, to the same value; otherwise a
     * new row with only videoId is saved.
     */
    override fun onStop() {
        super.onStop()
        if (detailBack != null) {
            // A one-item array serves as the found flag set inside the forEach lambda.
            val haveData: BooleanArray = booleanArrayOf(false)
            LitePal.findAll(VideoRecord::class.java).forEach {
                if (it.getVideoId() == detailBack?.currentEpisode!!.id) {
                    val record = VideoRecord()
                    record.setVideoId(detailBack?.currentEpisode!!.id)
                    record.updateAll("videoId = ?", detailBack?.currentEpisode!!.id.toString())
                    haveData[0] = true
                }
            }
            if (!haveData[0]) {
                val record = VideoRecord()
                record.setVideoId(detailBack?.currentEpisode!!.id)
                record.save()
            }
        }
    }

    /**
     * Keycodes 24 and 25 are the volume up and down keys. In touch-panel mode with a volume
     * controller, the music stream volume becomes a percentage by integer division: 7 of 15 gives
     * 46. It is read before super.onKeyDown runs, and the event is passed on in every case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (inTouchPanel) {
            if (keyCode == 25 || keyCode == 24) {
                val audioManager: AudioManager =
                    getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (volumeController != null) {
                    val currentVolume: Int =
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val maxVolume: Int =
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val volume: Int = currentVolume * 100 / maxVolume
                    volumeController!!.setVolume(volume)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wraps scrollContent so the page shows the wrapper's states, with RetryListener as its retry
     * target.
     */
    override fun initHeadView(bundle: Bundle?) {
        loadingHelper = MultiHandler.getInstance()!!
            .wrapTarget(mViewBinding.scrollContent, RetryListener(this, 7))
    }

    /**
     * Starts the page's requests: the detail, a silent introduction load, recommendations for the
     * typeId, and then the banner, which is a TTAdSdk express ad when BANNER/MOVIE_PLAYER is "1",
     * otherwise an image ad from the picture config, hidden when no image ad exists.
     */
    override fun bodyMethod() {
        loadDetail()
        loadIntroduce(false)
        val params = HashMap<String, Any?>()
        params["typeId"] = typeId
        apiService.moreLike(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(DetailRequestScope.bind(this))
            .subscribe(
                ResponseConsumer(this, 4),
                ResponseConsumer(this, 5)
            )

        val session = AppHolder.instance
        val config = AdConfigReader.getValue(
            session.userInfo,
            "BANNER", "MOVIE_PLAYER", AdParams.getConfig(mSetting)
        )
        if ("1" == config) {
            val adNative = TTAdSdk.getAdManager().createAdNative(mContext)
            // The express banner asks for the screen width less a 32 dp margin and a 170 dp
            // height; BannerAdListener receives the result.
            adNative.loadBannerExpressAd(
                AdSlot.Builder()
                    .setCodeId(
                        AdConfigReader.getAdId(
                            "BANNER",
                            "MOVIE_PLAYER_BANNER_AD_ID", AdParams.getAdIdConfig(mSetting)
                        )
                    )
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(
                        ViewUtils.getScreenWidth(mContext) - LogSettings.dp(
                            mContext,
                            32f
                        ), ViewUtils.dp2px(mContext, 170f)
                    )
                    .build(), BannerAdListener(this)
            )
        } else {
            val picConfig =
                PicConfigUtil.find(
                    session.userInfo,
                    "MOVIE_PALY_PAGE",
                    AdParams.getPhotoAds(mSetting)
                )
            if (picConfig != null) {
                // Image ad path: shows the banner and its close button, fixes the container's
                // aspect ratio at 792:304, reports the impression with reportAd(0, id) and loads
                // the picture center-cropped with 6 dp corners and a 300 ms cross-fade.
                mViewBinding.rlBanner.visibility = View.VISIBLE
                mViewBinding.ivClosead.visibility = View.VISIBLE
                val content = mViewBinding.content
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "792:304"
                content.layoutParams = layoutParams
                val imageView = ImageView(this)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                imageView.setOnClickListener( AdClickListener(this,picConfig))
                session.reportAd(0, picConfig.ad.id)
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(
                    300,
                    com.bumptech.glide.Glide.with(this).load(picConfig.ad.url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dp2px(mContext, 6.0f))
                        ),
                    imageView
                )
                // The container's children are replaced, so only this image stays.
                mViewBinding.content.removeAllViews()
                mViewBinding.content.addView(imageView)
            } else {
                mViewBinding.rlBanner.visibility = View.GONE
            }
        }

    }

    /**
     * The video controller gets the back press first; only when it does not consume it does the
     * activity handle it.
     */
    override fun onBackPressed() {
        if (mViewBinding.player != null) {
            if (videoController != null) {
                if (videoController!!.onBackPressed()) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * Bottom sheet listing sources and episodes, shown by showSourcePopup. It shares the
     * activity's sourceList but keeps its own episodeItems copy, filled once in onCreate; the copy
     * holds the same OtherTopBean objects, so selection flags follow the activity until
     * episodeList is rebuilt.
     */
    inner class SourceBottomPopupView(context: Context) : BottomPopupView(context) {
        @JvmField val activity = this@VideoDetailActivity
        var episodeAdapter: VideoTabAdapter? = null
        var sourceAdapter: SourceAdapter? = null
        val episodeItems = ArrayList<OtherTopBean>()

        override fun getImplLayoutId(): Int = R.layout.dialog_movie_source_detaile

        override fun onCreate() {
            val llCount: View = findViewById(R.id.ll_dao)
            val tvCount = findViewById<TextView>(R.id.tv_dao)
            val ivCount = findViewById<ImageView>(R.id.iv_dao)
            val cancel = findViewById<View>(R.id.iv_dialogcountsclose)
            val sourceRecyclerview = findViewById<RecyclerView>(R.id.sourceRecyclerview)
            val countRecyclerview = findViewById<RecyclerView>(R.id.dialogcountRecyclerview)
            val tvDate = findViewById<TextView>(R.id.tv_date)
            val tvIntroduce = findViewById<TextView>(R.id.tv_introduce)

            val parent = this@VideoDetailActivity
            cancel.setOnClickListener(SourcePopupCloseListener(this))
            // SourceOrderToggleListener gets the icon and label views; their first state is picked
            // from sortDescending just below.
            llCount.setOnClickListener(SourceOrderToggleListener(this, ivCount, tvCount))
            if (parent.sortDescending) {
                ivCount.setImageResource(R.drawable.icon_count_zheng)
                tvCount.text = "正序"
            } else {
                ivCount.setImageResource(R.drawable.icon_count_dao)
                tvCount.text = "倒序"
            }
            sourceAdapter = SourceAdapter(parent, parent.sourceList)
            sourceRecyclerview.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            sourceRecyclerview.adapter = sourceAdapter
            sourceAdapter!!.setOnItemClickListener(SourceBottomItemClickListener(this, 0))

            // Copies the activity's current episode items; refreshAdapters later only notifies and
            // does not copy again.
            episodeItems.clear()
            episodeItems.addAll(parent.episodeList)
            episodeAdapter =
                VideoTabAdapter(parent, true, episodeItems)
            // Episodes show in a four-column grid; SourceBottomItemClickListener gets 0 on the
            // source list and 1 on the episode list.
            countRecyclerview.layoutManager =
                GridLayoutManager(context, 4)
            countRecyclerview.adapter = episodeAdapter
            episodeAdapter!!.setOnItemClickListener(SourceBottomItemClickListener(this, 1))
        }

        /**
         * Re-binds both lists in place; showSourcePopup, onDetailResponse, selectEpisode,
         * selectSource and onEpisodeAdvanced call it after selection changes.
         */
        fun refreshAdapters() {
            episodeAdapter?.notifyDataSetChanged()
            sourceAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Restarts the current episode at its locally stored position: the first VideoRecord for
     * currentEpisode.id gives playPosition, a non-zero value becomes the skip point, the player is
     * released and ActionRunnable kind 2 is posted for 600 ms later. detailBack must be loaded;
     * without a matching record playPosition keeps its previous value.
     */
    fun restorePlayPosition() {
        val findAll = LitePal.findAll(VideoRecord::class.java)
        for (record in findAll) {
            if (record.getVideoId() == detailBack!!.currentEpisode.id) {
                playPosition = record.getDuration().toInt()
                break
            }
        }
        if (playPosition != 0) {
            mViewBinding.player.skipPositionWhenPlay(playPosition)
        }
        mViewBinding.player.release()
        mViewBinding.player.postDelayed(ActionRunnable(this, 2), 600L)
    }

    /**
     * Advances unless the current episode is the last. Because episodeIndex is one-based, its
     * current value is the zero-based index of the next item: at episode 3 of 10 it selects
     * episodeList[3], sets episodeIndex 4 and loadDetail sends "3". prepareView and detailBack
     * must exist.
     */
    fun playNextEpisode() {
        val num = episodeIndex
        if (num == detailBack!!.episodeList.size) {
            return
        }
        mViewBinding.player.release()
        prepareView!!.showLoading(true)
        for (tempBean in episodeList) {
            tempBean.isSelected = false
        }
        episodeList[num].isSelected = true
        episodeAdapter?.notifyDataSetChanged()
        mViewBinding.recyclerview.layoutManager!!.scrollToPosition(num)
        episodeName = detailBack!!.episodeList[num].episode
        episodeIndex++
        playPosition = 0
        loadDetail()
    }

    /**
     * Opens one of two cached panels: right = true shows RightPopupView as a right drawer of full
     * screen height, otherwise PlayerControls as a bottom sheet sized to scrollContent. Each is
     * built once and later calls reuse it with its first config.
     */
    fun showSortPopup(right: Boolean) {
        if (right) {
            if (rightPopup == null) {
                val config = PopupConfig()
                config.atView = null
                config.shadowBgColor = 0
                config.enableDrag = true
                config.dismissOnBackPressed = true
                config.dismissOnTouchOutside = true
                config.popupPosition = DrawerPosition.Right
                config.hasShadowBg = false
                config.maxHeight = ViewUtils.getScreenHeight(this)
                config.popupHeight = mViewBinding.scrollContent.height
                config.shadowBgColor = getColor(R.color.main_color_night)
                val popup = RightPopupView(this, this)
                popup.popupInfo = config
                rightPopup = popup
            }
            rightPopup?.show()
        } else {
            if (bottomPopup == null) {
                val config = PopupConfig()
                config.hasShadowBg = true
                config.atView = null
                config.popupPosition = null
                config.shadowBgColor = 0
                config.enableDrag = true
                config.dismissOnBackPressed = true
                config.dismissOnTouchOutside = true
                config.maxWidth = ViewUtils.getScreenWidth(this)
                config.hasShadowBg = false
                config.maxHeight = mViewBinding.scrollContent.height
                config.popupHeight = mViewBinding.scrollContent.height
                config.shadowBgColor = getColor(R.color.main_color_night)
                val popup = PlayerControls(this, this)
                popup.popupInfo = config
                bottomPopup = popup
            }
            bottomPopup?.show()
        }
    }

    /**
     * Shows the introduction popup, built once with the same sheet config as the source popup and
     * reused afterwards.
     */
    fun showDetailPopup() {
        if (detailPopup == null) {
            val config = PopupConfig()
            config.hasShadowBg = true
            config.atView = null
            config.popupPosition = null
            config.shadowBgColor = 0
            config.enableDrag = true
            config.dismissOnBackPressed = true
            config.dismissOnTouchOutside = true
            config.maxWidth = ViewUtils.getScreenWidth(this)
            config.hasShadowBg = false
            config.maxHeight = mViewBinding.scrollContent.height
            config.popupHeight = mViewBinding.scrollContent.height
            config.shadowBgColor = getColor(R.color.main_color_night)
            val popup = BirthPickerOrMovieDetailPopup(this, this, 1)
            popup.popupInfo = config
            detailPopup = popup
        }
        detailPopup!!.show()
    }

    /** Opens the introduction popup: see showDetailPopup. */
    fun showIntroducePopup() = showDetailPopup()

    /**
     * z marks a user tap: it shows the loading dialog here and is handed to both
     * IntroduceResponseHandler instances.
     */
    fun loadIntroduce(z: Boolean) {
        if (z) {
            LoadingDialog.show(this, true)
        }
        val bodyBean = IntroduceBodyBean()
        bodyBean.id = movieId
        bodyBean.typeId = typeId
        apiService.movieDesc(bodyBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(DetailRequestScope.bind(this))
            .subscribe(
                IntroduceResponseHandler(0, this, z),
                IntroduceResponseHandler(1, this, z)
            )
            .isDisposed
    }

    /**
     * Requests the detail for the current film, source and episode after disposing any request
     * still running. Unset values go as empty strings; a set episodeIndex is sent zero-based, so 5
     * becomes "4". The subscription is tied to the ON_STOP lifecycle event and answers go to
     * ResponseConsumer kinds 0 and 1.
     */
    fun loadDetail() {
        val k2 = detailObserver
        k2?.let {
            it.dispose()
            detailObserver = null
        }
        val detailBody = DetailBodyBean()
        detailBody.id = movieId
        detailBody.playerId = if (playerId == -1) "" else playerId.toString() + ""
        detailBody.episodeIndex = if (episodeIndex == -1) "" else (episodeIndex - 1).toString() + ""
        detailBody.typeId = typeId
        detailBody.userId = if (AppHolder.instance.userInfo != null) {
            AppHolder.instance.userInfo.id.toString() + ""
        } else {
            ""
        }
        detailBody.toString()
        detailObserver =
            apiService.videoDetail(detailBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(LifecycleScopeAdapter(LifecycleScope(this.lifecycle, Lifecycle.Event.ON_STOP)))
                .subscribe(
                    ResponseConsumer(this, 0),
                    ResponseConsumer(this, 1)
                )
    }

    /**
     * Loads the stored offsets for the current film from mSetting under a key such as
     * "id:42-movieType:X", held as startOffsetSeconds&trialSeconds: "90&60" gives 90 and 60. An
     * empty or missing entry leaves both fields unchanged; an entry with one part or a non-number
     * throws.
     */
    fun loadPlayProgress() {
        this.progressKey = "id:" + this.movieId + "-movieType:" + this.typeId
        val string = mSetting.getString(this.progressKey, "")
        if (!TextUtils.isEmpty(string)) {
            val split = string!!.split("&")
            this.startOffsetSeconds = Integer.parseInt(split[0])
            this.trialSeconds = Integer.parseInt(split[1])
        }
    }

    /**
     * Opens the cast device list; unlike the other popups, a new one is built on every call.
     */
    fun showCastPopup() {
        val k = PopupConfig()
        k.hasShadowBg = true
        k.atView = null
        k.popupPosition = null
        k.shadowBgColor = 0
        k.enableDrag = true
        k.dismissOnBackPressed = true
        k.dismissOnTouchOutside = true
        k.shadowBgColor = getColor(R.color.main_color_night)
        k.maxWidth = ViewUtils.getScreenWidth(this)
        MovieTPFullScreenPopupView(this).apply { popupInfo = k }.show()
    }

    /**
     * Loads a reward ad for adCodeId with orientation 1 while the loading dialog shows;
     * VideoDetailAdLoadListener gets the result, and a fresh VideoRewardInteractionListener is
     * stored before the load.
     */
    fun loadRewardAd() {
        LoadingDialog.show(this, false)
        val adNative = TTAdSdk.getAdManager().createAdNative(this)
        val adSlot = AdSlot.Builder()
            .setCodeId(adCodeId)
            .setOrientation(1).build()
        val loadListener = VideoDetailAdLoadListener(this)
        rewardAdCallback = VideoRewardInteractionListener(this)
        adNative.loadRewardVideoAd(
            adSlot,
            loadListener
        )
    }

    /**
     * Leaves touch-panel mode. With a volume controller, that controller is dismissed with a
     * callback and the local player is not started here; without one, the local player starts and
     * any cast device is unregistered.
     */
    fun resumePlay() {
        inTouchPanel = false
        tpView.setInTP(false)
        if (volumeController != null) {
            volumeController!!.dismissWith(com.lxj.xpopup.util.SharedCallback(this, 9))
        } else {
            mViewBinding.player.start()
            if (castDevice != null) {
                DeviceRegistry.unregister(castDevice!!)
            }
        }
    }

    /**
     * Right-hand drawer with the same two lists as the bottom sheet, but its episode adapter uses
     * the activity's episodeList itself, so items rebuilt by onDetailResponse appear after notify.
     */
    inner class SourceFullPopupView(activity: VideoDetailActivity) :
        DrawerPopupView(activity) {
        @JvmField val activity = this@VideoDetailActivity
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_movie_source_detaile_full
        }
        var episodeAdapter: VideoTabAdapter? = null
        var sourceAdapter: SourceAdapter? = null
        override fun onCreate() {
            val sourceRecyclerview = findViewById<RecyclerView>(R.id.sourceRecyclerview)
            val countRecyclerview = findViewById<RecyclerView>(R.id.dialogcountRecyclerview)
            val parent = this@VideoDetailActivity
            sourceAdapter = SourceAdapter(parent, parent.sourceList)
            sourceRecyclerview.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            sourceRecyclerview.adapter = sourceAdapter
            // SourceFullItemClickListener gets 0 for the source list and 1 for the episode list.
            sourceAdapter!!.setOnItemClickListener(SourceFullItemClickListener(this, 0))
            episodeAdapter =
                VideoTabAdapter(parent, true, parent.episodeList)
            countRecyclerview.layoutManager = GridLayoutManager(context, 4)
            countRecyclerview.adapter = episodeAdapter
            episodeAdapter!!.setOnItemClickListener(SourceFullItemClickListener(this, 1))
        }
    }

    /**
     * Full-screen cast picker: a spinning indicator, a tip text fetched under SCREEN_TIPS, and a
     * device list fed by TpDeviceCallback.
     */
    inner class MovieTPFullScreenPopupView(context: Context?) :
        FullScreenPopupView(context) {
        @JvmField val activity = this@VideoDetailActivity
        var deviceAdapter: TpDeviceAdapter? = null
        /**
         * Shared with TpDeviceAdapter as its data list.
         */
        @JvmField val devices = ArrayList<Any>()
        var tipView: TextView? = null
        var deviceRecyclerView: RecyclerView? = null
        val deviceListener = TpDeviceCallback(this)

        override fun getImplLayoutId(): Int {
            return R.layout.ac_movie_tp
        }

        override fun onCreate() {
            findViewById<View>(R.id.leftIv).setOnClickListener(PopupCloseClickListener(this))
            val progressView = findViewById<View>(R.id.progress)
            // Rotates the progress view from 0 to 360 degrees every 2000 ms at a linear rate,
            // repeating without end.
            val ofFloat =
                ObjectAnimator.ofFloat(progressView, "rotation", 0.0f, 360.0f)
            ofFloat.interpolator = LinearInterpolator()
            ofFloat.repeatCount = -1
            ofFloat.duration = 2000
            ofFloat.start()
            (findViewById<View>(R.id.title) as TextView).text = "投屏"
            tipView = findViewById<View>(R.id.tip) as TextView
            AppHolder.instance.fetchByKey(
                "SCREEN_TIPS", ScreenTipsCallback(this), false
            )
            deviceRecyclerView = findViewById<View>(R.id.recyclerview) as RecyclerView
            deviceAdapter = TpDeviceAdapter(
                this, devices
            )
            deviceRecyclerView!!.layoutManager = LinearLayoutManager(context)
            deviceRecyclerView!!.adapter = deviceAdapter
            deviceAdapter!!.setOnItemClickListener(com.google.android.material.carousel.SharedListCallback(this, 14))
            // Unregistering first leaves a single registration of this popup's listener even if
            // onCreate runs again; a new search then fills devices.
            DeviceRegistry.unregisterListener(deviceListener)
            DeviceRegistry.registerDeviceListener(deviceListener)
            DeviceRegistry.startSearch(null)
        }
    }
}
