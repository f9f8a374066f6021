/*
 * Hosts a short-drama player screen. It builds the SDK's drama detail widget from intent extras
 * and lazily computed settings, puts its fragment into fl_container, and surrounds it with its own
 * title bar, forward, collect and praise buttons, a fading play overlay and a bottom banner ad.
 * initView copies the shared outerDrama into drama, and bodyMethod then runs init, which needs
 * that drama to create the widget, followed by setBanner and getIntroduce. Network calls run on
 * the io scheduler, deliver on the main thread and hand results to handler objects that receive
 * this activity. Lifecycle hooks post watch history on pause, restart the read timer on resume and
 * save the playback position to LitePal on destroy.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.library.net.bean.CollectRequestBean
import com.library.net.bean.CountBean
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.HistoryRequestBean
import com.library.net.bean.IntroduceBodyBean
import com.library.net.bean.PraiseBack
import com.library.net.bean.PraiseRequestBean
import com.library.net.bean.UserInfoBean
import com.library.net.bean.VideoDetailBack
import com.library.net.bean.VideoIntroduceBack
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.database.VideoRecord
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding
import com.weltatra.ztdh.app.dialog.CancelCollectDialog
import com.weltatra.ztdh.app.dialog.CollectDialog

import helper.AdParams
import config.AdConfigReader
import dialogs.CountDialog
import progress.ProgressHelper
import app.ui.AppPopupManager
import app.ui.VideoHelper
import window.WindowUtil
import util.ViewUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.litepal.LitePal

/**
 * 短剧详情页，集成短剧 SDK，先从其他页面传入参数后，创建组件，展示组件。
 */
@Keep
class DramaDetailActivity : BaseActivity<DramaActivityDetailBinding>() {

    /**
     * Intent extra keys read by initWidget and by the lazy initializers below, so callers and this
     * screen must use the same strings.
     */
    companion object {
        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"
        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"
        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"
        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"
        const val KEY_FROM_GID = "from_gid"
        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"

        //传入要播放的短剧
        var outerDrama: DJXDrama? = null

        /**
         * Static, so a value set for one launch stays for later instances until it is changed; it
         * is passed to the widget through from().
         */
        var enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        const val KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast"

        const val KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info"

        const val KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin"

        const val KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin"

        const val KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset"

        const val KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset"

        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"

        const val KEY_DRAMA_HIDE_BACK = "key_drama_hide_back"

        const val KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info"

        const val KEY_DRAMA_HIDE_MORE = "key_drama_hide_more"

        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"

        private const val TAG = "DramaDetailActivity"
    }

    //短剧 Widget 组件
    var dpWidget: IDJXWidget? = null
     /**
      * Assigned only in initWidget, so reading it before init has run throws
      * UninitializedPropertyAccessException.
      */
     lateinit var detailConfig: DJXDramaDetailConfig

    /**
     * doCollect, doPraise and getPraise read videoDetail, so they throw if called before it has
     * been assigned.
     */
    lateinit var videoDetail: VideoDetailBack
    lateinit var adId: String
    lateinit var introduceBack: VideoIntroduceBack

    private val adPositions = ArrayList<Int>()
    private var drama: DJXDrama? = null
     var videoId: Int = 0
     lateinit var dialogCountDialog: CountDialog
     var Tag = "DramaDetailActivity"

    /**
     * episodeId is the id sent by getDetail, and group_id is the key of the VideoRecord row
     * written in onDestroy.
     */
    var episodeId = 0
    var group_id = 0
    var list: List<CountBean> = ArrayList()
    var isCollect = false
    var currentNum = 0
     var isZan = false
     var isRewardArrived = false
    /**
     * Stays -1 until an episode index is stored; onPause skips history while it is -1.
     */
    var current = -1
    var duration: Int = 0
    var praiseBack = PraiseBack()
    var collectDialog: CollectDialog? = null
    var cancelCollectDialog: CancelCollectDialog? = null
    var mBannerAd: TTNativeExpressAd? = null
    /**
     * Set in init and again on every onResume; commitHistory measures watch time from it, and 0
     * means it was never set.
     */
    private var startReadTime: Long = 0
    /**
     * Keeps init from running twice, which would create a second widget and replace the fragment
     * again.
     */
    private var isInited = false

    var isPlaying = false

    private var mVideoId = 0
    private lateinit var mTypeId: String
    private var mShowAnim: Animation? = null

    private var mHideAnim: Animation? = null

    /**
     * Each value is computed once, on first read, by an initializer object that holds this
     * activity; the first reads happen in initWidget, after the intent is available.
     */
    private val freeSet: Int by lazy(FreeSetInitializer(this))
    val lockSet: Int by lazy(LockSetInitializer(this))
    private val playDuration: Int by lazy(PlayDurationInitializer(this))
    private val enableInfiniteScroll: Boolean by lazy(InfiniteScrollInitializer(this))
    private val enableCustomReport: Boolean by lazy(BasePopupHolder(this))
    private val adMode: DJXDramaUnlockAdMode by lazy(AdModeInitializer(this))
    private val fromGid: Long by lazy(FromGidInitializer(this))
    private val insertDrawAd: Boolean by lazy(IdSource(this))
    val insertDrawAdConfigStr: String by lazy(InsertDrawAdConfigInitializer(this))
    private val dramaDetailListener: IDJXDramaListener by lazy(DramaListenerInitializer(this))
    private val unLockListener: IDJXDramaUnlockListener by lazy(ProcessProbe(this))

    private fun init() {
        if (isInited) {
            return
        }
        startReadTime = System.currentTimeMillis()
        // A missing extra leaves currentNum at 0; a non-numeric one throws NumberFormatException;
        // "0" becomes episode 1.
        intent.getStringExtra("currentNum")?.let {
            currentNum = it.toInt()
            if (currentNum == 0) {
                currentNum = 1
            }
        }
        initWidget()
        // The fragment is committed only when initWidget produced a widget, which needs drama to
        // be non-null.
        dpWidget?.let { widget ->
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, widget.getFragment()).commit()
        }
        // getIntroduce falls back to these same reads when init was skipped; a missing typeId
        // becomes the text null, because a null string is concatenated to "".
        mVideoId = intent.getIntExtra("videoId", 0)
        mTypeId = "" + intent.getStringExtra("typeId")
        isInited = true
    }

    /**
     * 创建短剧详情组件
     */
    private fun initWidget() {
        // The unlock ad mode, the freeSet value and the unlock listener go into obtain, and the
        // calls below set the remaining options on the same config.
        val params = DJXDramaDetailConfig.obtain(adMode, freeSet, unLockListener)
        params.infiniteScrollEnabled(enableInfiniteScroll)
        //设置监听回调
        params.listener(DramaListenerWrapper(this, dramaDetailListener))
        params.adListener(AdListenerImpl())
        params.hideRewardDialog(intent.getBooleanExtra(KEY_DRAMA_HIDE_REWARD_DIALOG, false))
        // The SDK's own back button, top info, bottom info and more button are hidden; this screen
        // supplies its own title bar and action buttons.
        params.hideBack(true, null)
        params.hideTopInfo(true)
        params.hideBottomInfo(true)
        params.hideMore(true)
        //关闭短剧详情页面弹出的“观看短剧将消耗约xM流量”提示框
        params.hideCellularToast(intent.getBooleanExtra(KEY_DRAMA_HIDE_CELLULAR_TOAST, false))
        // When these extras are absent, -1 is passed through unchanged to the SDK.
        params.setScriptTipsTopMargin(intent.getIntExtra(KEY_DRAMA_SCRIPT_TOP_MARGIN, -1))
        params.setIcpTipsBottomMargin(intent.getIntExtra(KEY_DRAMA_ICP_BOTTOM_MARGIN, -1))
        params.setTopOffset(intent.getIntExtra(KEY_DRAMA_TOP_OFFSET, -1))
        params.setBottomOffset(intent.getIntExtra(KEY_DRAMA_BOTTOM_OFFSET, -1))
        // 设置自定义举报页逻辑
        if (enableCustomReport) {
            // The custom report callback is registered only when enableCustomReport is true.
            params.setCustomReport { context, gid ->
                enterCustomReport(context, gid)
            }
        }
        // 插入自定义广告视频
        if (insertDrawAd) {
            // Custom draw ads are inserted only when insertDrawAd is true.
            params.adCustomProvider(AdCustomProvider(this))
        }
        this.detailConfig = params
        // With no drama, dpWidget stays null and init attaches no fragment; otherwise playback
        // starts at currentNum, with playDuration as the start position and fromGid converted to
        // text.
        drama?.let { drama ->
            dpWidget = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(drama.id, currentNum, detailConfig).currentDuration(playDuration)
                    .fromGid(fromGid.toString()).from(enterFrom)
            )
        }
    }

    private fun enterCustomReport(context: Context, gid: Long) {
    }

    override fun initHeadView(savedInstanceState: Bundle?) {
        WindowUtil.setFitsSystemWindows(window, false)
    }

    override fun initView() {
        //短剧设置
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Lets AppPopupManager handle the back press first; the screen finishes only when it
            // returns false.
            override fun handleOnBackPressed() {
                // 处理返回事件
                if (!AppPopupManager.handleBack(this@DramaDetailActivity) )finish()
            }
        })
        // Both 300 ms fades are used by startFadeIn and mFadeOut on playGroup.
        mShowAnim = AlphaAnimation(0f, 1f).apply {
            duration = 300L
        }
        mHideAnim = AlphaAnimation(1f, 0f).apply {
            duration = 300L
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must happen before init runs, because initWidget creates the widget from drama.
        drama = outerDrama

        mViewBinding.title.apply {
            // Each DetailClickListener gets a code for its button: 1 title back, 2 forward, 3
            // collect, 4 praise, 5 more.
            leftIv.setOnClickListener(DetailClickListener(this@DramaDetailActivity, 1))
            leftTitle.visibility = View.VISIBLE
        }

        mViewBinding.rlForward.setOnClickListener(DetailClickListener(this, 2))

        mViewBinding.rlCollect.setOnClickListener(DetailClickListener(this, 3))

        mViewBinding.rlZan.setOnClickListener(DetailClickListener(this, 4))
        mViewBinding.tvMore.setOnClickListener(DetailClickListener(this, 5))
    }

    override fun bodyMethod(){
        // The widget is set up only after the SDK has started successfully; the banner and the
        // introduction load either way.
        if (DJXSdk.isStartSuccess()){
            init()
        }
        setBanner()
        getIntroduce()
    }

    override fun onPause() {
        super.onPause()
        if (current != -1) {
            // Episodes are sent one-based: current 0 is posted as "1".
            val p = (current + 1).toString()
            commitHistory(p)
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards onResume to the widget's fragment.
        dpWidget?.fragment?.onResume()
        val view: ViewGroup = window.decorView as ViewGroup
        // The coin reward view goes onto the decor view, and onStop removes the task icon from the
        // same view.
        VideoHelper.showCoinRewardAsync(0, true, view)
        startReadTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        val view: ViewGroup = window.decorView as ViewGroup
        VideoHelper.removeTaskIcon(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
        var flag = false
        // Scans every VideoRecord row. A matching videoId updates all rows for group_id with the
        // current duration; with no match, one new row is saved. For example, with group_id 42 and
        // an existing row 42, that row is updated and no insert happens.
        LitePal.findAll(VideoRecord::class.java).forEach { record ->
            if (record.videoId == group_id) {
                val r = VideoRecord()
                r.videoId = group_id
                r.duration = this.duration//进度
                r.updateAll("videoId = ?", group_id.toString() + "")
                flag = true
            }
        }
        if (!flag) {
            val r = VideoRecord()
            r.videoId = group_id
            r.duration = duration
            r.save()
        }
        mBannerAd?.destroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch restarts the hide timer for the play overlay.
        startFadeOut()
        return super.dispatchTouchEvent(ev)
    }

    fun stopFadeOut() {
        mViewBinding?.playGroup?.removeCallbacks(mFadeOut)
    }

    fun startFadeIn() {
        if (mViewBinding != null && mViewBinding.playGroup != null && mShowAnim != null) {
            if (mViewBinding.playGroup.visibility != View.VISIBLE) {
                mViewBinding.playGroup.visibility = View.VISIBLE
                mViewBinding.playGroup.startAnimation(mShowAnim)
            }
        }
    }

    /**
     * Only while playing: any pending hide is cancelled and a new one is scheduled. Touches at 0 s
     * and 3 s hide the overlay at 7 s.
     */
    fun startFadeOut() {
        if (isPlaying) {
            stopFadeOut()
            mViewBinding?.playGroup?.postDelayed(mFadeOut, 4000)
        }
    }

    val mFadeOut = Runnable {
        // Hides the overlay only if it is visible, so the fade-out never plays on an already
        // hidden group.
        if (mViewBinding != null && mViewBinding.playGroup != null) {
            if (mViewBinding.playGroup.visibility == View.VISIBLE) {
                mViewBinding.playGroup.visibility = View.INVISIBLE
                mViewBinding.playGroup.startAnimation(mHideAnim)
            }
        }
    }

    /**
     * banner按钮
     */
    fun setBanner() {
        // A banner already loaded is kept rather than loaded again.
        if (mBannerAd != null) {
            return
        }
        //短剧 底部广告
        val string = AdConfigReader.getValue(AppHolder.instance.userInfo, "BANNER", "SHORT_BTN", AdParams.getConfig(mSetting))
        // Only the config value "1" enables the banner; any other value, null included, hides
        // rlBanner.
        if ("1" != string) {
            mViewBinding.rlBanner.visibility = View.GONE
            return
        }
        val adType = AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", AdParams.getAdIdConfig(mSetting))
        val adSlot = AdSlot.Builder()
            .setCodeId(adType)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(ViewUtils.getScreenWidth(mContext), ViewUtils.dp2px(mContext, 60f))
            .build()
        TTAdSdk.getAdManager().createAdNative(mContext)
            .loadBannerExpressAd(adSlot, BannerAdLoadListener(this))
    }


    fun showBanner() {
        mBannerAd?.apply {
            setExpressInteractionListener(BannerInteractionListener(this@DramaDetailActivity))
            setDislikeCallback(this@DramaDetailActivity, BannerDislikeCallback(this@DramaDetailActivity))
            // The listeners are attached first, so with no express view they stay set but nothing
            // is shown.
            val expressView = expressAdView ?: return
            if (mViewBinding.fmContent != null) {
                mViewBinding.rlBanner.visibility = View.VISIBLE
                mViewBinding.fmContent.removeAllViews()
                mViewBinding.fmContent.addView(expressView)
            }
        }
    }

    private fun commitHistory(esp: String) {
        val bean = HistoryRequestBean()
        bean.id = videoId
        bean.typeId = mSetting.getString("typeId", "")!!.trim()
        bean.episode = esp
        if (startReadTime != 0L) {
            // Elapsed time in whole seconds: 95,400 ms becomes 95. When startReadTime is 0, the
            // bean keeps its default.
            bean.watchDuration = ((System.currentTimeMillis() - startReadTime) / 1000).toInt()
        }
        bean.toString()
        getApiService().commitHistotyMovie(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommitHistoryHandler(this), CommitHistoryErrorHandler(this))
    }

    fun doCollect(action: Int) {
        ProgressHelper.show(mContext)
        val bean = CollectRequestBean()
        // The action value is also given to CollectResultHandler so it can act on the outcome of
        // this request.
        bean.action = action
        bean.id = videoId
        bean.typeId = videoDetail.typeId
        getApiService().collectMovie(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CollectResultHandler(this, action), CollectErrorHandler(this))
    }

    fun doPraise(action: Int) {
        if (videoDetail == null) {
            return
        }
        ProgressHelper.show(mContext)
        val bean = PraiseRequestBean()
        bean.source = 1
        // Sends current as is, while commitHistory sends current + 1.
        bean.episodeIndex = current
        bean.typeId = videoDetail.typeId
        bean.action = action
        bean.id = videoDetail.id
        getApiService().doPraise(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PraiseResultHandler(this, action), PraiseErrorHandler)
    }

    fun getDetail() {
        val bean = DetailBodyBean()
        bean.id = episodeId
        bean.source = 1
        bean.typeId = mSetting.getString("typeId", "")!!.trim()
        val userInfo: UserInfoBean? = AppHolder.instance.userInfo
        // An empty userId is sent when no user is logged in.
        bean.userId = if (userInfo != null) "" + userInfo.id else ""
        bean.toString()
        getApiService().videoDetail(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailResultHandler(this), DetailErrorHandler(this))
    }

    fun getIntroduce() {
        // Covers the case where bodyMethod skipped init because the SDK had not started.
        if (!::mTypeId.isInitialized) {
            mVideoId = intent.getIntExtra("videoId", 0)
            mTypeId = "" + intent.getStringExtra("typeId")
        }
        val bean = IntroduceBodyBean()
        bean.id = mVideoId
        bean.typeId = mTypeId
        getApiService().movieDesc(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IntroduceResultHandler(this), IntroduceErrorHandler(this))
            .isDisposed
    }

    fun getPraise() {
        val params: MutableMap<String, Any> = HashMap()
        // Asks for the praise total of the current episode of videoDetail's movie.
        params["episodeIndex"] = current
        params["movieId"] = videoDetail.id
        params["typeId"] = videoDetail.typeId
        getApiService().totalPraise(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PraiseLoadHandler(this), ErrorLogOnlyHandler)
    }

    /**
     * Parses comma-separated integers: "3,5,8" gives [3, 5, 8], and "" gives an empty list. Spaces
     * or other non-numeric parts, as in "1, 2", throw NumberFormatException.
     */
    fun toNumberList(text: String): List<Int> {
        if (text.isEmpty()) {
            return emptyList()
        }
        //分割数据
        val list = mutableListOf<Int>()
        text.split(",").forEach {
            list.add(it.toInt())
        }
        return list
    }

    fun screenShot(view: View): Bitmap {
        // Turns on the view's drawing cache and returns it; caching stays enabled on the view
        // afterwards.
        view.isDrawingCacheEnabled = true
        return view.drawingCache
    }

}
