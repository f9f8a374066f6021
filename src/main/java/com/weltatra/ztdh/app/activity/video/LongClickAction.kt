/*
 * Responds to long presses on share popups by asking PermissionManager for permissions under
 * request code 11. Each request carries a callback built from the popup and a per-branch code.
 * Actions 0 and 1 both expect a ShareTaskDialog and differ only in that code; 7 expects a
 * SharePopupView; any other value expects a VideoSharePopupView and uses MultiCallback instead of
 * SharedCallback.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.view.View
import android.webkit.WebView

import app.callback.MultiCallback
import app.context.AppContextHolder
import app.ui.SharePopupView
import app.ui.VideoSharePopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.SharedCallback
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.permission.PermissionManager
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ReadMenu
import com.weltatra.ztdh.app.read.AlertUtils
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
     * Every branch returns false, so Android does not treat the long press as consumed.
     */
    override fun onLongClick(view: View): Boolean {
        when (action) {
            0 -> {
                val popupView: BasePopupView = target as ShareTaskDialog
                // Callback code 11 here, while action 1 passes 13 with the same request code.
                PermissionManager.getInstance().requestPermissions(popupView.getActivity(), 11, SharedCallback(popupView, 11))
                return false
            }
            1 -> {
                val popupView: BasePopupView = target as ShareTaskDialog
                PermissionManager.getInstance().requestPermissions(popupView.getActivity(), 11, SharedCallback(popupView, 13))
                return false
            }
            7 -> {
                val popup = target as SharePopupView
                val flag = SharePopupView.defaultFlag
                val permissionManager = PermissionManager.getInstance()
                val callback = SharedCallback(popup, 16)
                // The activity comes from the popup itself, and the callback carries code 16.
                permissionManager.requestPermissions(popup.activity, 11, callback)
                return false
            }
            else -> {
                val popup = target as VideoSharePopupView
                val flag = VideoSharePopupView.defaultFlag
                val permissionManager = PermissionManager.getInstance()
                // This branch is the only one using MultiCallback; a target of any other type
                // throws ClassCastException at the cast above.
                val callback = MultiCallback(popup, 13)
                permissionManager.requestPermissions(popup.activity, 11, callback)
                return false
            }
        }
    }
}
