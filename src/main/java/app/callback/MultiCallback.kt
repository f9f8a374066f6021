/*
 * Acts as one shared callback for refresh lists, permissions, push settings, payments, ad rewards
 * and Retrofit adapting and converting, choosing what to do from the integer mode. Each callback
 * casts the public, mutable target field to the concrete type its mode expects and forwards to
 * that object, so the pair (target, mode) set at construction must match whichever interface the
 * instance is registered as. Mode values are shared across callbacks, so mode 10 means
 * CollectHomement for both refresh and load-more. A companion helper splits a string into a
 * leading number and a trailing unit.
 */
package app.callback

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.permission.AppCallback
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding
import com.weltatra.ztdh.app.databinding.FmCollectBinding
import com.weltatra.ztdh.app.fragment.collect.CollectHomement
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.tencent.mmkv.MMKV
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Converter
import app.ui.VideoSharePopupView
import app.listener2.FeedBackClickListener
import app.cash.handlers.TipToggleListener
import app.cash.handlers.ResponseDispatcher
import app.cash.listeners.ErrorListener
import app.handler.NewUserClickListener
import ad.ResultCallback
import apm.util.LoadingDialog
import com.weltatra.ztdh.app.permission.CoinRewardRunnable
import identifier.PraiseTotalHandler
import toast.ToastUtils
import java.io.IOException
import java.lang.reflect.Type
import java.util.Optional

/**
 * Shared callback whose behaviour is chosen by [mode]; [target] is the object it works on.
 */
class MultiCallback(@JvmField var target: Any?, @JvmField var mode: Int) : OnRefreshLoadMoreListener, AppCallback, UPushSettingCallback, ResultCallback,
    UPushRegisterCallback, CoinRewardRunnable, PraiseTotalHandler, retrofit2.CallAdapter<Any?, Any?>,
    Converter<Any?, Any?> {

    /**
     * Mode 19 matches none of the explicit cases in any when below, so every mode-switched
     * callback takes its else branch.
     */
    constructor(target: HashSet<*>) : this(target, 19)

    /**
     * Delegates to the HashSet constructor, giving an empty set as target and mode 19.
     */
    constructor() : this(HashSet<Any>())

    /**
     * Target starts null, so it must be assigned before any callback that casts it.
     */
    constructor(mode: Int) : this(null, mode)

    companion object {
        /** Splits a string into the number up to its last digit and the text after it. */
        @JvmStatic
        fun parseValueWithUnit(s: String?): g5.ValueWithUnit? {
            // TextUtils.isEmpty is true for both null and "", so the !! on the next line cannot
            // throw.
            if (TextUtils.isEmpty(s)) {
                return null
            }
            val text = s!!
            val length = text.length
            val last = length - 1
            var i = last
            while (i > -1) {
                if (Character.isDigit(text[i])) {
                    val end = i + 1
                    return try {
                        val value = java.lang.Float.parseFloat(text.substring(0, end))
                        // When the last character is the digit, the unit is null rather than an
                        // empty string.
                        val unit = if (i == last) null else text.substring(end, length)
                        g5.ValueWithUnit(value, unit)
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                i--
            }
            return null
        }
    }

    override fun onDenied() {
        // Every mode other than 2 is treated as VideoSharePopupView. A mismatched target throws
        // ClassCastException.
        when(mode){
            2 -> ToastUtils.show((target as FeedBackClickListener).activity, "无存储权限，该功能无法使用")
            else -> {ToastUtils.show((target as VideoSharePopupView).activity, "无存储权限，该功能无法使用")}
        }
    }

    /**
     * Mode 0 handles EditCollectActivity, 1 AboutusActivity and 10 CollectHomement, and every
     * other mode handles HistoryHomement. Load-more is re-enabled and the page reset before
     * loadData, so the reload fetches the first page and paging can resume.
     */
    override fun onRefresh(layout: RefreshLayout){
        when(mode){
            0 -> {
                (EditCollectActivity.getBinding(target as EditCollectActivity) as AcEditcollectBinding).refreshLayout.setEnableLoadMore(true)
                (target as EditCollectActivity).resetPageIndex()
                (target as EditCollectActivity).loadData()
            }
            1 -> {
                (target as AboutusActivity).refreshData()
            }
            // The footer and the no-more-data flag left by an earlier load-more are cleared first,
            // so a refreshed list can page again.
            10 -> {
                (target as CollectHomement).adapter.removeFooterView((target as CollectHomement).footView)
                (((target as CollectHomement).binding as FmCollectBinding)).refreshLayout.setNoMoreData(false)
                (((target as CollectHomement).binding as FmCollectBinding)).refreshLayout.setEnableLoadMore(true)
                (target as CollectHomement).pageIndex = 1
                (target as CollectHomement).loadData()
            }
            else -> {
                (target as HistoryHomement).adapter.removeFooterView((target as HistoryHomement).footView)
                (((target as HistoryHomement).binding as FmCollectBinding)).refreshLayout.setNoMoreData(false)
                (((target as HistoryHomement).binding as FmCollectBinding)).refreshLayout.setEnableLoadMore(true)
                (target as HistoryHomement).pageIndex = 1
                (target as HistoryHomement).loadData()
            }
        }
    }

    /**
     * Most modes advance the page index and then load. Mode 3 only advances the index and ends the
     * load-more after a delay, without fetching.
     */
    override fun onLoadMore(layout: RefreshLayout){
        when(mode){
            3 -> {
                (target as HelpFeedBackActivity).pageIndexPlus()
                // Handler() binds to the calling thread's Looper, which that thread must have. The
                // follow-up, which ends the load-more, runs 1000 ms later.
                Handler().postDelayed({ (target as HelpFeedBackActivity).mViewBinding.refreshLayout.finishLoadMore() }, 1000)
            }
            7 -> {
                (target as VideoTypeListActivity).pageIndexPlus()
                (target as VideoTypeListActivity).loadData()
            }
            10 -> {
                (target as CollectHomement).pageIndexPlus()
                (target as CollectHomement).loadData()
            }
            else -> {
                (target as HistoryHomement).pageIndexPlus()
                (target as HistoryHomement).loadData()
            }
        }
    }

    /**
     * Requires target to be a java.lang.reflect.Type when this instance is used as a CallAdapter.
     */
    override fun responseType(): Type {
       return target as Type
    }

    /**
     * In mode 4, the flag is written to the default MMKV store before the UI-thread runnable is
     * posted. Every other mode except 9 runs the payment-success path: notify, close both dialogs,
     * then toast.
     */
    override fun onSuccess() {
        when(mode){
            4 -> {
                MMKV.defaultMMKV().putBoolean("pushEnable", false)
                ((target as TipToggleListener).activity as SettingActivity).runOnUiThread(androidx.camera.core.impl.SharedRunnable(this, 27))
            }
            // Mode 9: the new-user ad was watched.
            9 -> d()
            else -> {
                (target as LocalVipShortVideoActivity).onPaySuccess()
                (target as LocalVipShortVideoActivity).payDialog.dismiss()
                (target as LocalVipShortVideoActivity).popupDialog.dismiss()
                ToastUtils.show((target as LocalVipShortVideoActivity).mContext,"支付成功")
            }
        }
    }

    /**
     * Returns the message of target as an Exception, which may be null.
     */
    override fun f():String?{
        return (target as Exception).message
    }

    /**
     * Ignores both mode and s. Each call casts target to LocalVipShortVideoActivity and shows a
     * fixed failure toast.
     */
    override fun onError(s: String?) {
        ToastUtils.show((target as LocalVipShortVideoActivity).mContext,"支付失败")
    }

    /**
     * Intentionally does nothing for any mode.
     */
    override fun onSuccess(s: String?) {

    }

    /**
     * Only mode 4 reacts, posting a ToastRunnable built from 24, this and s1 to the UI thread. The
     * first argument s is unused.
     */
    override fun onFailure(s: String?, s1: String?) {
        when(mode){
            4 -> {
               ((target as TipToggleListener).activity as SettingActivity).runOnUiThread(androidx.constraintlayout.motion.widget.ToastRunnable(24, this, s1))
            }
            else -> {
            }
        }
    }

    /**
     * Mode 2 opens the image picker. Every other mode records a share and saves the popup's
     * content as an image.
     */
    override fun onGranted() {
        when(mode){
            2 -> FeedBackActivity.startPickImage((target as FeedBackClickListener).activity)
            else -> {
                // Request body for addShare, with keys typeId and movieId.
                val map= HashMap<String, Any>()
                map["typeId"] = (target as VideoSharePopupView).shareInfo.typeId
                // This throws if videoId is not a String.
                map["movieId"] = (target as VideoSharePopupView).shareInfo.videoId as String
                // Runs on the io scheduler with no observeOn, so both handlers run off the main
                // thread. Success is ignored and errors are only printed. The image is saved right
                // away, without waiting for this request.
                AppHolder.instance
                    .getApi()
                    .addShare(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { it.printStackTrace() }).isDisposed

                // The title is the current millis followed by "_50.PNG", for example
                // "<millis>_50.PNG". The description is null.
                MediaStore.Images.Media.insertImage((target as VideoSharePopupView).activity.contentResolver, (target as VideoSharePopupView).getViewBitmap((target as VideoSharePopupView).contentLayout), System.currentTimeMillis().toString() + "_50." + Bitmap.CompressFormat.PNG.name, null)
                ToastUtils.show((target as VideoSharePopupView).activity, "已保存")
            }
        }
    }

    /**
     * The loading dialog is dismissed before either toast. Code 1 shows one fixed message and any
     * other code shows another.
     */
    override fun onError(i: Int) {
        LoadingDialog.dismiss()
        if (i == 1) ToastUtils.show((target as NewUserClickListener).fragment.context, "获取广告失败！")
        else  ToastUtils.show((target as NewUserClickListener).fragment.context, "获取奖励失败！")
    }

    /**
     * Enqueues the call asynchronously and returns m at once, before any response arrives. The
     * listener l_2 is built from 0, this and m.
     */
    override fun adapt(f: retrofit2.Call<Any?>): Any {
        val m = retrofit2.m_2<Any?>(f)
        f.enqueue(retrofit2.l_2(0, this, m))
        return m
    }

    @Throws(IOException::class)
    override fun convert(o: Any?): Any? {
        // Delegates to target as a ResponseBody converter. Optional.ofNullable turns a null result
        // into Optional.empty().
        val body = o as ResponseBody
        return Optional.ofNullable((target as Converter<ResponseBody, *>).convert(body))
    }

    /**
     * Reached from onSuccess in mode 9. The request runs on io and results are delivered on the
     * main thread. Success goes to ResponseDispatcher with code 7 and the listener's welfare, and
     * errors go to ErrorListener with code 9.
     */
    fun d(){
        AppHolder.instance
            .getApi()
            .finishWelfareNewUserSeven()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseDispatcher(7,this,(target as NewUserClickListener).welfare), ErrorListener(this, 9)).isDisposed
    }

    /**
     * Returns true in every mode.
     */
    override fun e(): Boolean {
        return true
    }
}
