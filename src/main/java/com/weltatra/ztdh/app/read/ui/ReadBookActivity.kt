package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.ActionCallback
import app.cash.listeners.ActionClickListener
import app.idle.IdleDispatcher
import com.library.net.bean.BaseResponse
import com.library.net.bean.CollectRequestBean
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.PlatFormBack
import com.library.net.bean.PraiseRequestBean
import com.weltatra.ztdh.app.activity.video.IndexedConsumer
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.databinding.ActivityBookReadBinding
import com.weltatra.ztdh.app.read.AlertDialogBuilder
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.ReadComicHelper
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadTimeUtils
import com.weltatra.ztdh.app.read.page.ReadView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import java.util.HashMap

/**
 * The novel reader, opened with a downloaded .txt (extras bookUrl, videoId, typeId, name, cover):
 * pages, the menu with the chapter list, read aloud, settings, bookmarks, collect, like and share,
 * and the charset in the title bar's menu.
 */
class ReadBookActivity : BaseReadBookActivity<ActivityBookReadBinding>() {

    val binding: ActivityBookReadBinding
        get() = mViewBinding

    fun binding(): ActivityBookReadBinding = mViewBinding

    override val readView: ReadView
        get() = binding.readView
    override val readMenu: ReadMenu
        get() = binding.readMenu

    val book: Book?
        get() = ReadState.book

    var collected = false
    var currentEpisodeIndex = 0
    var platformData: PlatFormBack? = null

    /** The dialog asking to collect before leaving was answered. */
    var dialogShown = false

    var bookUpdateJob: Job? = null
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    val screenOffRunnable: Lazy<Runnable> = lazy { CoroutineScope(this, 5) }

    /** How long the screen stays on while reading, in ms: negative always, 0 as the system sets it. */
    val screenTimeOut: Long
        get() = ReadTimeUtils.getPrefInt(this, 0, "keepLight") * 1000L

    val loadingView: View
        get() = binding.readView

    private val readHelper by lazy(ReadEngineProvider(this))

    override fun initView() {
        super.initView()
        readMenu.binding.tvCatalog.setOnClickListener { MyListPopup(this).show() }
        readMenu.binding.tvReadAloud.setOnClickListener { ReadAloudToggleLambda(this)(false) }
        readMenu.binding.tvReadAloud.setOnLongClickListener {
            ReadAloudToggleLambda(this)(true)
            true
        }
        readMenu.binding.tvSetting.setOnClickListener(ActionClickListener(ReadBookOpenSettingCallback(this), 20))
        readMenu.binding.tvBookmark.setOnClickListener { readHelper.showBookmarks() }
        readMenu.binding.tvCollect.setOnClickListener { requestCollect(if (collected) 0 else 1) }
        readMenu.binding.tvLike.setOnClickListener { requestPraise() }
        readMenu.binding.tvShare.setOnClickListener { AppHolder.instance.getPlatform(ActionCallback(this, 26), false) }
        readMenu.binding.titleBar.menu.add("字符集").setOnMenuItemClickListener {
            AlertUtils.alert(this, "字符集", CharsetInputLambda(this))
            true
        }
        android.os.Looper.myQueue().addIdleHandler(IdleDispatcher(this, 8))
    }

    override fun bodyMethod() {
        CoroutineScope(this, 2).run()
        val bean = DetailBodyBean()
        bean.id = videoId
        bean.typeId = typeId
        bean.userId = userId()
        apiService.videoDetail(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndexedConsumer(16, VideoPraiseResponseHandler(this, true)), IndexedConsumer(17, NetworkErrorHandler(this)))
    }

    override fun onResume() {
        super.onResume()
        CoroutineScope(this, 3).run()
        CoroutineScope(this, 1).run()
        // The welfare task icon counts the minutes read for the novel task, as on the short-drama players.
        app.ui.VideoHelper.showCoinRewardAsync(1, true, window.decorView as android.view.ViewGroup)
    }

    override fun onPause() {
        super.onPause()
        bookUpdateJob?.cancel(null)
        handler.value.removeCallbacks(screenOffRunnable.value)
        app.ui.VideoHelper.removeTaskIcon(window.decorView as android.view.ViewGroup)
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean, success: (() -> Unit)?) {
        lifecycleScope.launch { reloadChapterCoroutine(this@ReadBookActivity, relativePosition, resetPageOffset, success) }
    }

    override fun upMenuView() {
        CoroutineScope(this, 4).run()
    }

    fun refreshContent() {
        binding.readView.upContent()
    }

    fun refreshMenu() {
        binding.readMenu.setCollect(collected)
    }

    fun refreshPage() {
        binding.readMenu.upSeekBar()
    }

    fun updateBackgroundColor(color: Int) {
        window.navigationBarColor = color
    }

    /** Keeps the page background chosen. */
    fun updateBackgroundStr(bgStr: String) {
        ReadBookConfig.durConfig.setCurBg(0, bgStr)
        ReadBookConfig.save()
    }

    /** The speech rate of read aloud. */
    fun showReadAloudSettings() {
        val rates = listOf(5, 8, 10, 12, 15, 20)
        AlertUtils.alert(this, "朗读语速") { alert ->
            alert.items(rates.map { "${it / 10f}x" }) { _, which ->
                ReadTimeUtils.putPrefInt(this, rates[which], "ttsSpeechRate")
                if (BaseReadAloudService.isRunning()) ReadState.readAloud(true)
            }
            (alert as AlertDialogBuilder).show()
        }
    }

    /** The like and collect state of the book. */
    fun requestTotalPraise() {
        val map: MutableMap<String, Any> = HashMap()
        map["episodeIndex"] = videoDetailBack.episodeIndex
        map["movieId"] = videoDetailBack.id
        map["typeId"] = videoDetailBack.typeId ?: typeId ?: ""
        apiService.totalPraise(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndexedConsumer(18, VideoPraiseSuccessHandler(this)), IndexedConsumer(19, VideoPraiseErrorLogger))
    }

    /** action 1 collects the book, 0 takes it out of the collection. */
    fun requestCollect(action: Int) {
        showLoading(loadingView, true)
        val bean = CollectRequestBean()
        bean.setAction(action)
        bean.setId(videoId)
        bean.setTypeId(typeId)
        apiService.collectMovie(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<Any> ->
                CollectResultHandler(this, action)(response)
                if (ReadState.finishOnExit) ReadState.saveAndExit()
            }, { NetworkErrorHandler(this)(it) })
    }

    private fun requestPraise() {
        showLoading(loadingView, true)
        val bean = PraiseRequestBean()
        bean.id = videoId
        bean.typeId = typeId
        bean.action = if (praised) 0 else 1
        bean.episodeIndex = currentEpisodeIndex
        apiService.doPraise(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<Any> ->
                ResponseCompleteHandler(this)(response)
                if (helper.ResponseHelper.isSuccess(response)) requestTotalPraise()
            }, { NetworkErrorHandler(this)(it) })
    }

    @Subscriber(tag = "ttsStart")
    private fun onTtsStart(chapterStart: Int) {
        val chapter = ReadState.currentChapter ?: return
        val pageIndex = ReadState.currentPageIndex()
        chapter.getPage(pageIndex)?.upPageAloudSpan(chapterStart - chapter.getReadLength(pageIndex))
        binding.readView.invalidateViews()
    }

    @Subscriber(tag = "aloud_state")
    private fun onAloudState(state: Int) {
        if (state != BaseReadAloudService.STATE_PLAY) {
            ReadState.currentChapter?.getPageByReadPos(ReadState.currentPos)?.removePageAloudSpan()
            binding.readView.invalidateViews()
        }
    }

    /**
     * Back closes an open popup (the share sheet), the menu or the selection first. A book not
     * collected asks once whether to collect it before the reader closes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            onBackPressedDispatcher.hasEnabledCallbacks() -> super.onBackPressed()
            readMenu.visibility == View.VISIBLE -> readMenu.runMenuOut()
            readView.popupState.isShowing -> readView.popupState.dismiss()
            collected || dialogShown || ReadState.pendingDialog != null -> ReadState.saveAndExit()
            else -> AlertDialogBuilder(this).apply {
                setTitle("加入收藏")
                setMessage("喜欢这本书就加入收藏吧")
                onPositive("加入收藏") {
                    DialogConfirmResultHandler(this@ReadBookActivity)(it)
                    requestCollect(1)
                }
                onNegative("退出阅读", ReadDialogConfirmHandler(this@ReadBookActivity))
                onCancelled(DialogCancelHandler(this@ReadBookActivity))
            }.show().let { dialog ->
                ReadState.pendingDialog = dialog
                dialog.setOnDismissListener { if (!ReadState.finishOnExit && !dialogShown) DialogNegativeHandler(this)(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ReadState.finishOnExit = false
        ReadState.pendingDialog = null
        BaseReadAloudService.stop(this)
    }
}
