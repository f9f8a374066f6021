package com.weltatra.ztdh.app.read.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModelProvider
import apm.util.LoadingDialog
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.read.DebugSwitch
import com.weltatra.ztdh.app.read.ReadBookViewModel
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadTimeUtils
import com.weltatra.ztdh.app.read.page.ReadView

/**
 * What the novel and comic readers share: the title they are opened for (extras videoId, typeId,
 * cover), the book of "bookUrl" shown in the page view, the menu, full screen while reading,
 * brightness and the time read.
 */
abstract class BaseReadBookActivity<VB : ViewBinding> : BaseActivity<VB>(), ReadState.CallBack, ReadView.CallBack,
    ReadMenu.CallBack {

    val viewModel: ReadBookViewModel by lazy { ViewModelProvider(this).get(ReadBookViewModel::class.java) }

    var videoId = 0
    var typeId: String? = null
    var cover = ""

    /** The title's detail, once the server answered. */
    var videoDetailBack = VideoDetailBack()
    var praised = false

    val bookUrl: String
        get() = intent.getStringExtra("bookUrl") ?: ""

    abstract val readView: ReadView
    abstract val readMenu: ReadMenu

    private var resumedAt = 0L

    override fun initHeadView(savedInstanceState: Bundle?) {
        videoId = intent.getIntExtra("videoId", 0)
        typeId = intent.getStringExtra("typeId")
        cover = intent.getStringExtra("cover") ?: ""
    }

    override fun initView() {
        ReadState.callBack = this
        readView.upPageAnim(false)
        DebugSwitch.customBrightness().takeIf { it >= 0 }?.let { applyBrightness(it) }
        upScreenMode()
    }

    override fun onResume() {
        super.onResume()
        ReadState.callBack = this
        resumedAt = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        ReadTimeUtils.addReadTime(this, System.currentTimeMillis() - resumedAt)
        ReadState.saveRead()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ReadState.callBack === this) ReadState.callBack = null
    }

    /** The user id the server is asked with, empty for a visitor. */
    fun userId(): String = AppHolder.instance.userInfo?.let { it.id.toString() } ?: ""

    override fun showActionMenu() {
        readMenu.runMenuIn()
        upScreenMode()
    }

    override fun onMenuHide() {
        upScreenMode()
    }

    /** Full screen while reading; the status bar comes back with the menu. */
    fun upScreenMode() {
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = if (readMenu.visibility == View.VISIBLE) flags
        else flags or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun keepScreenOn(on: Boolean) {
        if (on) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setScreenBrightness(value: Int) {
        DebugSwitch.setBrightness(value)
        applyBrightness(value)
    }

    private fun applyBrightness(value: Int) {
        val params = window.attributes
        params.screenBrightness = value.coerceAtLeast(1) / 255f
        window.attributes = params
    }

    /** The loading dialog over view; cancelable lets back close it. */
    fun showLoading(view: View?, cancelable: Boolean) {
        LoadingDialog.showLoading(view?.context ?: this, cancelable)
    }

    /** The loading dialog while what text names loads (the dialog shows no text); flag 1 lets back close it. */
    fun showLoading(flag: Int, text: String) {
        LoadingDialog.showLoading(this, flag == 1)
    }
}
