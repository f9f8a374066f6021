package com.lxj.xpopup.util

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import app.callback.MultiClickListener
import app.ui.SharePopupView
import com.alicom.fusion.auth.AlicomFusionAuthCallBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.king.app.updater.callback.UpdateCallback
import com.library.net.bean.VipListBack
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import com.umeng.message.api.UPushSettingCallback
import com.weltatra.ztdh.app.activity.RequestPermissionsActivity
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity
import com.weltatra.ztdh.app.activity.video.ShareTaskDialog
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.base.UpdateClickListener
import com.weltatra.ztdh.app.fragment.collect.DzHomement
import com.weltatra.ztdh.app.permission.CoinRewardRunnable
import cast.DeviceRegistry

import java.io.File

/**
 * The app's shared callback (an R8 class placed in this package). [kind] picks what it does and
 * [target] is the object it works on:
 * 1 finishes a permission request, 2 selects a VIP plan, 4 answers one-tap login, 6, 10 and 14
 * refresh lists, 7 answers enabling push, 8 picks an avatar, 9 resumes playback after the volume
 * popup, 11, 13 and 16 save a share poster once storage may be written, 12 follows an app update.
 */
class SharedCallback(@JvmField val target: Any, @JvmField val kind: Int) : Runnable, OnItemClickListener,
    AlicomFusionAuthCallBack, OnRefreshLoadMoreListener, UPushSettingCallback, CoinRewardRunnable,
    UpdateCallback {

    /** Kind 1 ends the permission request chain, kind 9 is the volume popup's dismiss action. */
    override fun run() {
        when (kind) {
            1 -> {
                // Answers the waiting caller the same way onActivityResult does, then closes.
                val activity = target as RequestPermissionsActivity
                val manager = activity.permissionHelper
                if (manager.checkPermissions(manager.getPermissions())) {
                    (manager.callback as CoinRewardRunnable).onGranted()
                } else {
                    (manager.callback as CoinRewardRunnable).onDenied()
                }
                activity.finish()
            }
            else -> {
                // Playback goes on locally and the cast device, if any, is let go.
                val activity = target as VideoDetailActivity
                activity.mViewBinding.player.start()
                val device = activity.castDevice
                if (device != null) {
                    DeviceRegistry.unregister(device)
                }
            }
        }
    }

    /** Kind 2: the tapped plan becomes the only checked one and the one that is paid for. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as ChargeVipActivity
        for (item in activity.vipList) {
            (item as VipListBack).isChecked = false
        }
        (activity.vipList[position] as VipListBack).isChecked = true
        activity.selectedIndex = position
        adapter.notifyDataSetChanged()
    }

    /** Kind 4: a verified number logs in with the token the SDK gives back. */
    override fun onVerifySuccess(token: String) {
        val activity = target as NewLoginPhoneActivity
        activity.verifyToken = token
        NewLoginPhoneActivity.requestQuickLogin(activity)
    }

    override fun onVerifyFailed(code: String, msg: String) {
        Toast.makeText(target as NewLoginPhoneActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            // The help list is fixed, so the pull only shows for a second.
            6 -> refreshLayout.finishRefresh(1000)
            10 -> {
                val activity = target as VideoTypeListActivity
                activity.resetPageIndex()
                activity.loadRecommendList()
            }
            else -> (target as DzHomement).refreshThumbsUp()
        }
    }

    /** Kind 14 only: the next page of likes. */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val fragment = target as DzHomement
        fragment.page++
        fragment.loadThumbsUpList()
    }

    /** Kind 7: push was switched on, which the setting screen reads back next time. */
    override fun onSuccess() {
        MMKV.defaultMMKV().putBoolean("pushEnable", true)
    }

    override fun onFailure(errCode: String, errDesc: String) {
        // Nothing is stored, so the next start shows push as it was.
    }

    override fun onGranted() {
        when (kind) {
            8 -> {
                val activity = target as UserInfoActivity
                // The crop writes the square picture here; the upload reads it back.
                activity.cropFile = java.io.File(activity.externalCacheDir ?: activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityForResult(intent, activity.pickImageRequestCode)
            }
            16 -> {
                val popup = target as SharePopupView
                val view: View = if (popup.shareInfo.thumbOnly) popup.thumbView else popup.contentLayout
                savePoster(popup.activity, popup.getViewBitmap(view))
            }
            else -> {
                // Kinds 11 and 13: the share task dialog of the type list and of the rank page.
                val dialog = target as ShareTaskDialog
                savePoster(dialog.activity, drawView(dialog.contentLayout))
            }
        }
    }

    override fun onDenied() {
        // Without the permission nothing is picked or saved.
    }

    private fun drawView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(Math.max(view.width, 1), Math.max(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun savePoster(activity: android.app.Activity, bitmap: Bitmap) {
        MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "${System.currentTimeMillis()}.png", null)
        Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show()
    }

    /** Kind 12 follows the update download started from the update popup. */
    override fun onStart(url: String) {
        showProgress(0)
    }

    override fun onProgress(progress: Long, total: Long, isChanged: Boolean) {
        if (isChanged && total > 0) {
            showProgress((progress * 100 / total).toInt())
        }
    }

    /** The buttons come back; tapping them installs the file, and the installer opens now. */
    override fun onFinish(file: File) {
        val popup = (target as UpdateClickListener).popup
        popup.progressLayout.visibility = View.INVISIBLE
        popup.buttonLayout.visibility = View.VISIBLE
        val install = MultiClickListener(4, this, file)
        popup.buttonLayout.setOnClickListener(install)
        install.onClick(popup.buttonLayout)
    }

    override fun onError(e: Exception) {
        val popup = (target as UpdateClickListener).popup
        popup.progressLayout.visibility = View.INVISIBLE
        popup.buttonLayout.visibility = View.VISIBLE
        Toast.makeText(popup.context, e.message, Toast.LENGTH_SHORT).show()
    }

    override fun onCancel() {
        val popup = (target as UpdateClickListener).popup
        popup.progressLayout.visibility = View.INVISIBLE
        popup.buttonLayout.visibility = View.VISIBLE
    }

    private fun showProgress(percent: Int) {
        val popup = (target as UpdateClickListener).popup
        popup.progressBar.progress = percent
        popup.progressText.text = "$percent%"
    }
}
