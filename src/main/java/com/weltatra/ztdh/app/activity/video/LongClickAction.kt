package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.view.View
import android.webkit.WebView

import app.callback.MultiCallback
import app.context.AppContextHolder
import app.read.notify.ReadAloudHelper
import app.ui.SharePopupView
import app.ui.VideoSharePopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.e_2
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.permission.PermissionManager
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.read.BookInfoActivity
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.PhotoDialog
import com.weltatra.ztdh.app.read.ReadBookMenu
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.StringCache
import com.weltatra.ztdh.app.read.TextActionMenu
import com.weltatra.ztdh.app.read.WebViewActivity
import com.weltatra.ztdh.app.read.ReadMenuDialogLogic
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.TextActionItem
import com.weltatra.ztdh.app.read.TextActionRequest
import com.weltatra.ztdh.app.read.ReadMenuItemLogic
import com.weltatra.ztdh.app.read.ReadTimeUtils

import java.util.ArrayList

/**
 * Long-click listener that performs one of several actions, selected by [action], on [target].
 */
class LongClickAction(
    val target: Any,
    val action: Int
) : View.OnLongClickListener {

    /**
     * Returning true consumes the long press. Returning false leaves it unconsumed, so the view
     * may still treat the release as a normal click.
     */
    override fun onLongClick(view: View): Boolean {
        when (action) {
            0 -> {
                val popupView: BasePopupView = target as ShareTaskDialog
                // Both share actions use request code 11 and differ only in the callback selector,
                // 11 or 13.
                PermissionManager.getInstance().requestPermissions(popupView.getActivity(), 11, e_2(popupView, 11))
                return false
            }
            1 -> {
                val popupView: BasePopupView = target as ShareTaskDialog
                PermissionManager.getInstance().requestPermissions(popupView.getActivity(), 11, e_2(popupView, 13))
                return false
            }
            2 -> {
                val activity = target as BookInfoActivity
                val flag = BookInfoActivity.DEFAULT_FLAG
                // A missing book or cover shows nothing, but the long press is still consumed.
                val book: Book? = activity.viewModel.getBook(true)
                if (book != null) {
                    val displayCover: String? = book.getDisplayCover()
                    if (displayCover != null) {
                        AlertUtils.showDialog(activity, PhotoDialog(displayCover, null))
                    }
                }
                return true
            }
            3 -> {
                val menu: View = target as ReadBookMenu
                val flag = ReadBookMenu.DEFAULT_FLAG
                // The prompt appears only while the function is closed. The press is consumed
                // either way.
                if (!ReadState.isFunOpen) {
                    val context: Context = menu.context
                    AlertUtils.alert(context, R.string.open_fun, null, ReadMenuDialogLogic)
                }
                return true
            }
            4 -> {
                val menu: View = target as ReadMenu
                val flag = ReadMenu.DEFAULT_FLAG
                if (!ReadState.isFunOpen) {
                    val context: Context = menu.context
                    AlertUtils.alert(context, R.string.open_fun, null, ReadMenuItemLogic)
                }
                return true
            }
            5 -> {
                val adapter = target as TextActionMenu.Adapter
                val flag = TextActionMenu.Adapter.DEFAULT_FLAG
                // Toggle between reading on from the selection and reading only the selection
                if (ReadTimeUtils.getPrefInt(AppContextHolder.appContext(), 0, "contentReadAloudMod") == 0) {
                    ReadTimeUtils.putPrefInt(AppContextHolder.appContext(), 1, "contentReadAloudMod")
                    AlertUtils.toast(adapter.context, "切换为从选择的地方开始一直朗读")
                } else {
                    ReadTimeUtils.putPrefInt(AppContextHolder.appContext(), 0, "contentReadAloudMod")
                    AlertUtils.toast(adapter.context, "切换为朗读选择内容")
                }
                // The toggle only flips between 0 and 1. Any other stored value is treated as 1
                // and reset to 0.
                return true
            }
            6 -> {
                val activity = target as WebViewActivity
                val flag = WebViewActivity.DEFAULT_FLAG
                val hitTestResult: WebView.HitTestResult = activity.binding.webView.hitTestResult
                // 5 = IMAGE_TYPE, 8 = SRC_IMAGE_ANCHOR_TYPE
                if (hitTestResult.type == 5 || hitTestResult.type == 8) {
                    val extra: String? = hitTestResult.extra
                    if (extra != null) {
                        activity.imageUrl = extra
                        // A non-empty saved folder path saves the image straight there without
                        // asking.
                        val cache: StringCache = ReadAloudHelper.getCache(null, 15)
                        val key = activity.imagePathKey
                        val savedPath = cache.getString(key)
                        if (savedPath != null && savedPath.length != 0) {
                            activity.viewModel.saveImage(extra, savedPath)
                            return true
                        }
                        // With no saved folder, a directory picker is launched. A known path is
                        // passed with -1 as its item value.
                        val list = ArrayList<TextActionItem>()
                        val path = ReadAloudHelper.getCache(null, 15).getString(key)
                        if (path != null && path.length != 0) {
                            list.add(TextActionItem(path, Integer.valueOf(-1)))
                        }
                        val request = TextActionRequest(list)
                        activity.selectDirLauncher.launch(request)
                        return true
                    }
                }
                // Long presses on anything but an image are left unconsumed.
                return false
            }
            7 -> {
                val popup = target as SharePopupView
                val flag = SharePopupView.defaultFlag
                val permissionManager = PermissionManager.getInstance()
                val callback = e_2(popup, 16)
                // Same permission request code 11 as the other share popups.
                permissionManager.requestPermissions(popup.activity, 11, callback)
                return false
            }
            else -> {
                val popup = target as VideoSharePopupView
                val flag = VideoSharePopupView.defaultFlag
                val permissionManager = PermissionManager.getInstance()
                val callback = MultiCallback(popup, 13)
                permissionManager.requestPermissions(popup.activity, 11, callback)
                return false
            }
        }
    }
}
