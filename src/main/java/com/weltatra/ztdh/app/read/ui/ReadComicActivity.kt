package com.weltatra.ztdh.app.read.ui

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ActionCallback
import app.adapter.CountDialogClickListener
import app.adapter.EpisodeSelectPopup
import app.adapter.EpisodeTabAdapter
import app.adapter.PopupDismissListener
import app.idle.IdleDispatcher
import com.library.net.bean.BaseResponse
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.HistoryRequestBean
import com.library.net.bean.PraiseRequestBean
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.databinding.ActivityComicReadBinding
import com.weltatra.ztdh.app.databinding.PopupEpisodeSelectBinding
import com.weltatra.ztdh.app.read.AlertDialogBuilder
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadComicHelper
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.gone
import com.weltatra.ztdh.app.read.page.ReadView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import toast.ToastUtils
import java.util.HashMap

/**
 * The comic reader, opened with a downloaded .epub of an episode (extras bookUrl, videoId, typeId,
 * name, cover): pages of pictures, the episode list to change episode, read aloud, bookmarks, page
 * mode and picture style, like and share.
 */
class ReadComicActivity : BaseReadBookActivity<ActivityComicReadBinding>() {

    val binding: ActivityComicReadBinding
        get() = mViewBinding

    fun binding(): ActivityComicReadBinding = mViewBinding

    override val readView: ReadView
        get() = binding.readView
    override val readMenu: ReadMenu
        get() = binding.readMenu

    /** The episode picked in the list, and its id. */
    var episodeIndex = 0
    var episodeId = 0

    /** The episode of the detail the server answered. */
    var episodePosition = 0
    var loadTime = 0L

    /** Whether episode changes go to the watch history (members only). */
    val refreshEnabled: Boolean
        get() = AppHolder.instance.userInfo != null

    /** Drawing on the page, and how it ended: true kept, false dropped, null not asked yet. */
    var isDrawing = false
    var drawResult: Boolean? = null
    var isDialogDismissed = false

    /** Time that may be read for free, in ms; negative: no limit. */
    var freeReadTime = -1L
    val mHandler = Handler(Looper.getMainLooper())
    val mUpRunnable = ReadComicTaskRunnable(this, 5)

    /** The loading of the comic running. */
    var reader: Job? = null
    val loadingText = "加载中..."

    private var lastBackTime = 0L
    private val menuHelper by lazy(ReadMenuHelperLambda(this))

    override fun initView() {
        super.initView()
        intent.getStringExtra("name")?.let { binding.readMenu.setText(it) }
        readMenu.binding.tvCatalog.setOnClickListener { showEpisodes() }
        readMenu.binding.tvReadAloud.setOnClickListener { AloudToggleHandler(this)(false) }
        readMenu.binding.tvReadAloud.setOnLongClickListener {
            AloudToggleHandler(this)(true)
            true
        }
        readMenu.binding.tvSetting.setOnClickListener { showSettings() }
        readMenu.binding.tvBookmark.setOnClickListener { menuHelper.showBookmarks() }
        readMenu.binding.tvCollect.gone()
        readMenu.binding.tvLike.setOnClickListener { requestPraise() }
        readMenu.binding.tvShare.setOnClickListener { AppHolder.instance.getPlatform(ActionCallback(this, 27), false) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = BackPressHandler(this@ReadComicActivity)(this)
        })
        Looper.myQueue().addIdleHandler(IdleDispatcher(this, 9))
    }

    override fun bodyMethod() {
        ReadComicTaskRunnable(this, 0).run()
        loadEpisodeData(1, videoId)
    }

    override fun onResume() {
        super.onResume()
        ReadComicTaskRunnable(this, 1).run()
        ReadComicTaskRunnable(this, 4).run()
        // The welfare task icon counts the minutes read for the comic task, as on the short-drama players.
        app.ui.VideoHelper.showCoinRewardAsync(2, true, window.decorView as ViewGroup)
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(mUpRunnable)
        app.ui.VideoHelper.removeTaskIcon(window.decorView as ViewGroup)
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean, success: (() -> Unit)?) {
        binding.readView.upContent(relativePosition, resetPageOffset)
        binding.readMenu.upProgress()
        success?.invoke()
    }

    override fun upMenuView() {
        ReadComicTaskRunnable(this, 3).run()
        ComicPageRefreshHandler(this, binding)(arrayListOf(10))
    }

    override fun onMenuHide() {
        ReadComicTaskRunnable(this, 6).run()
    }

    fun upContent() {
        binding.readView.upContent()
    }

    /**
     * Asks the server for the comic's detail at the episode picked (episodeId, or where it was left).
     * exportType 2 then downloads the episode's .epub and opens it; other types only show the detail.
     */
    fun loadEpisodeData(exportType: Int, videoId: Int) {
        if (exportType == 2) ComicPageRefreshHandler(this, binding)(arrayListOf(11, 8))
        val bean = DetailBodyBean()
        bean.id = videoId
        bean.typeId = typeId
        bean.userId = userId()
        if (episodeId != 0) bean.episodeId = episodeId.toString()
        apiService.videoDetail(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PraiseResponseConsumer(this, exportType), PlatformResponseConsumer(this, 0))
    }

    /** Puts the episode picked in the watch history. */
    fun refreshEpisodeList() {
        val bean = HistoryRequestBean()
        bean.id = videoId
        bean.typeId = typeId
        bean.episode = videoDetailBack.episodeList.getOrNull(episodeIndex)?.episode
        apiService.commitHistotyMovie(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BaseResponse<Any> ->
                if (!helper.ResponseHelper.isSuccess(response)) helper.ResponseHelper.handleError(response)
            }, Consumer { ThrowableLogger(it) })
    }

    /** Shows the episode's name under the title. */
    fun upEpisode(episode: String) {
        binding.readMenu.binding.titleBar.subtitle = episode
    }

    private fun loadTotalPraise() {
        val map: MutableMap<String, Any> = HashMap()
        map["episodeIndex"] = videoDetailBack.episodeIndex
        map["movieId"] = videoDetailBack.id
        map["typeId"] = videoDetailBack.typeId ?: typeId ?: ""
        apiService.totalPraise(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(TotalPraiseConsumer(this)), Consumer(PraiseErrorLambda))
    }

    private fun requestPraise() {
        showLoading(1, loadingText)
        val bean = PraiseRequestBean()
        bean.id = videoId
        bean.typeId = typeId
        bean.action = if (praised) 0 else 1
        bean.episodeIndex = videoDetailBack.episodeIndex
        apiService.doPraise(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BaseResponse<Any> ->
                apm.util.LoadingDialog.hide()
                if (helper.ResponseHelper.isSuccess(response)) loadTotalPraise() else helper.ResponseHelper.handleError(response)
            }, Consumer {
                apm.util.LoadingDialog.hide()
                ToastUtils.show(this, "网络异常，请稍后再试")
                ThrowableLogger(it)
            })
    }

    /** The episode list: the episode read is marked; picking one opens it. */
    private fun showEpisodes() {
        val episodes = videoDetailBack.episodeList ?: return
        binding.readMenu.runMenuOut()
        val popupBinding = PopupEpisodeSelectBinding.inflate(LayoutInflater.from(this))
        val popup = EpisodeSelectPopup(this)
        popup.contentView = popupBinding.root
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isOutsideTouchable = true
        popup.context = this
        val list = ArrayList<VideoDetailBack.EpisodeListDTO>(episodes)
        popup.episodes = list
        popup.callback = ReadComicListener(this)
        popup.selectedIndex = episodePosition.coerceIn(0, (episodes.size - 1).coerceAtLeast(0))
        popup.container = popupBinding.root
        popup.sortText = popupBinding.tvEpisodeSort
        popup.sortIcon = popupBinding.ivEpisodeSort
        popup.recyclerView = popupBinding.rvEpisodes
        popup.adapter = EpisodeTabAdapter(popup)
        popupBinding.rvEpisodes.layoutManager = GridLayoutManager(this, 4)
        popupBinding.rvEpisodes.adapter = popup.adapter
        popup.adapter.setList(list)
        popupBinding.ivEpisodeClose.setOnClickListener(CountDialogClickListener(popup, 0))
        popupBinding.llEpisodeSort.setOnClickListener(CountDialogClickListener(popup, 1))
        popup.setOnDismissListener(PopupDismissListener(popup, 0))
        popup.setWindowAlpha(0.6f)
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /** Page mode and picture style of the comic. */
    private fun showSettings() {
        binding.readMenu.runMenuOut()
        AlertUtils.alert(this, "设置") { alert ->
            alert.items(listOf("翻页方式", "图片样式")) { _, which ->
                if (which == 0) {
                    AlertUtils.alert(this, "翻页方式") {
                        it.items(listOf("跟随设置", "左右翻页", "上下滚动"), DialogPageAnimLambda(ResetReadViewAction(this)))
                        (it as AlertDialogBuilder).show().setOnDismissListener(ComicDialogDismissLambda(this))
                    }
                } else {
                    val styles = arrayListOf("DEFAULT", "FULL")
                    AlertUtils.alert(this, "图片样式") {
                        it.items(listOf("适应宽度", "铺满页面"), ImageStyleSelectListener(styles))
                        (it as AlertDialogBuilder).show()
                    }
                }
            }
            (alert as AlertDialogBuilder).show()
        }
    }

    fun setReadEnabled(enabled: Boolean) {
        if (!enabled && binding.readView.isEnabled) ToastUtils.show(this, "今日免费阅读时间已用完")
        binding.readView.isEnabled = enabled
    }

    /** Reads aloud from the page shown. */
    fun onAloudEnabled() {
        ReadState.readAloud(true)
    }

    fun exitDrawMode() {
        isDrawing = false
    }

    fun dismissPopup() {
        binding.readView.popupState.dismiss()
    }

    /** A second back within two seconds leaves. */
    fun confirmExit(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastBackTime < 2000) return true
        lastBackTime = now
        ToastUtils.show(this, "再按一次退出阅读")
        return false
    }

    fun readConfig(): ReadBookConfig.Config = ReadBookConfig.durConfig

    @Subscriber(tag = "ttsStart")
    private fun onTtsStart(chapterStart: Int) {
        lifecycleScope.launch { chapterAloudSpanCoroutine(chapterStart) }
    }

    @Subscriber(tag = "aloud_state")
    private fun onAloudState(state: Int) {
        ReadAloudPosRefresher(binding)(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mUpRunnable)
        BaseReadAloudService.stop(this)
    }
}
