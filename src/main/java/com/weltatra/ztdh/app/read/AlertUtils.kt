package com.weltatra.ztdh.app.read

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import toast.ToastUtils
import window.WindowUtil

/**
 * Dialogs, toasts and the status bar of the reader.
 */
object AlertUtils {

    /** Builds a dialog with that title; the block adds the rest and shows it. */
    @JvmStatic
    fun alert(context: Context, title: CharSequence?, block: (AlertDialogScope) -> Unit) {
        block(AlertDialogBuilder(context).apply { setTitle(title) })
    }

    @JvmStatic
    fun show(builder: AlertDialogBuilder): AlertDialog = builder.show()

    /** A dialog with a title, a message and an OK button that runs positive. */
    @JvmStatic
    fun showDialog(activity: Activity, titleRes: Int, message: String?, positive: (DialogInterface) -> Unit) {
        AlertDialogBuilder(activity).apply {
            setTitle(activity.getString(titleRes))
            setMessage(message)
            onPositive(positive)
            onNegative { }
        }.show()
    }

    @JvmStatic
    fun showMessage(context: Context, messageRes: Int) {
        ToastUtils.show(context, context.getString(messageRes))
    }

    @JvmStatic
    fun toast(context: Context, message: String) {
        ToastUtils.show(context, message)
    }

    @JvmStatic
    fun showAlert(context: Context, message: String) {
        ToastUtils.show(context, message)
    }

    /**
     * Colours the status bar; with autoLight its icons turn dark on a light colour, and translucent
     * lets the page show through instead.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, autoLight: Boolean, translucent: Boolean) {
        activity.window.statusBarColor = if (translucent) Color.TRANSPARENT else color
        if (autoLight) {
            WindowUtil.setLightStatusBar(activity.window, ColorUtils.calculateLuminance(color) > 0.5)
        }
    }

    /** Redraws the comic reader's pages. */
    @JvmStatic
    fun refreshContent(activity: ReadComicActivity) {
        activity.binding.readView.invalidateViews()
    }
}
