/*
 * Runs one of many click actions, chosen by type and applied to target, which each branch casts to
 * the class that action needs. The cast happens on every click, so a type paired with the wrong
 * target throws ClassCastException only when the view is tapped. Most branches finish an activity
 * or dismiss a popup; the rest open screens, forward a tap to a binding's tvMore, start an account
 * authorization flow, run an RxJava request, or route a watch record by its typeId prefix. Types
 * not listed, including negatives and values above 26, fall to the final branch.
 */
package app.cash.listeners

import android.content.Intent
import android.view.View

import androidx.media3.extractor.mp4.OutlinedHelpers

import authrequest.AuthRequest
import callbacks.ClickCallback
import dialog.DialogHolder
import app.cash.handlers.TXActivityApiCallback
import app.handler.HomeDrawListener
import app.handler.WelfareResponseConsumer
import openauth.AccountAuthTask
import openauth.AuthBizType
import app.listener2.BirthPickerOrMovieDetailPopup
import util.AuthLauncher
import apm.util.LoadingDialog

import com.weltatra.ztdh.app.activity.SplashActivity
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.setting.AboutusDetailActivity
import com.weltatra.ztdh.app.activity.setting.CustomWebViewActivity
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity
import com.weltatra.ztdh.app.activity.setting.WebViewActivity
import com.weltatra.ztdh.app.activity.setting.YoungActivity
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity
import com.weltatra.ztdh.app.activity.video.DramaListenerAdapter
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.databinding.AcShortvideodetailBinding
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding
import com.weltatra.ztdh.app.fragment.HomeLocalFragment
import com.weltatra.ztdh.app.fragment.MoneyFragment
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment
import com.weltatra.ztdh.app.read.ui.ReadBookOpenSettingCallback
import com.weltatra.ztdh.app.video.YJErrorView
import com.weltatra.ztdh.app.video.YJPrepareView
import com.weltatra.ztdh.app.video.YJTPView
import com.weltatra.ztdh.app.video.YJWatchAdView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.ui.AppPopupManager
import app.ui.AuthCallback
import app.ui.BaseClickListener
import app.ui.TypeListPopup
import app.ui.VideoCountDialog
import app.ui.VideoHelper

import java.lang.ref.WeakReference

class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : BaseClickListener() {

    /**
     * Nothing is kept between clicks; target is recast and the branch rerun each time.
     */
    override fun onClick(v: View?) { 
        when (type) {
            0 -> {
                val listener = target as SplashImageListener
                // The click is ignored until agreed is true; the countdown timer, when present, is
                // cancelled before requestVisitorOrHome runs.
                if (listener.activity.agreed) {
                    listener.activity.countDownTimer?.cancel()
                    listener.activity.requestVisitorOrHome()
                }
            }
            1 -> (target as BalanceDetailActivity).finish()
            2 -> (target as ChargeRecordActivity).finish()
            3 -> {
                // 发起支付宝账号授权
                val activity = (target as TXActivityApiCallback).activity
                val callback = ClickCallback(this, 29)
                // The same one-entry map serves twice: its toString() becomes the request text and
                // the map itself goes to prepare.
                val params = OutlinedHelpers.singleEntryMap("url",
                    "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init")
                // The auth callback reaches the activity only through this WeakReference.
                val reference = WeakReference(activity)
                val authTask = AccountAuthTask(activity)
                val bizType = AuthBizType.AccountAuth
                val authCallback = AuthCallback(reference, callback)
                val paramsText = params.toString()
                // The scheme is "oa-" followed by the string form of the biz type.
                val scheme = "oa-$bizType"
                val taskActivity = authTask.activity
                val request = AuthRequest(taskActivity, paramsText, scheme)
                // The callback is set on the task before prepare and any launch.
                authTask.callback = authCallback
                // Launch happens only when prepare returns true; otherwise the click starts
                // nothing.
                if (authTask.prepare(request, bizType, params)) {
                    AuthLauncher.launch(taskActivity, request, "", request.payload)
                }
            }
            4 -> (target as AboutusActivity).finish()
            5 -> (target as AboutusDetailActivity).finish()
            6 -> (target as CustomWebViewActivity).finish()
            7 -> (target as H5WebviewActivity).finish()
            8 -> (target as BirthPickerOrMovieDetailPopup).dismiss()
            9 -> (target as WebViewActivity).finish()
            10 -> {
                val activity = target as YoungActivity
                activity.startActivity(Intent(activity, YoungCloseActivity::class.java))
            }
            // Reaches from the adapter's target to the activity's binding and replays a tap on
            // tvMore, so that view's own click handler does the work.
            11 -> (CSJShortVideoDetailActivity.bindingOf((target as DramaListenerAdapter).target as CSJShortVideoDetailActivity) as AcShortvideodetailBinding).tvMore.callOnClick()
            12 -> {
                val activity = target as LocalShortVideoActivity
                // The activity finishes only when handleBack returns false.
                if (!AppPopupManager.handleBack(activity)) {
                    activity.finish()
                }
            }
            13 -> {
                val activity = target as LocalVipShortVideoActivity
                // Same rule as type 12, for the VIP activity.
                if (!AppPopupManager.handleBack(activity)) {
                    activity.finish()
                }
            }
            14 -> (target as BirthPickerOrMovieDetailPopup).dismiss()
            15 -> (target as DialogHolder).dismiss()
            // Replays a tap on the home binding's tvMore, as type 11 does for the video detail
            // screen.
            16 -> ((target as HomeDrawListener).fragment.binding as FragmentNewHomeBinding).tvMore.callOnClick()
            17 -> {
                val frag = target as HomeLocalFragment
                frag.startActivity(Intent(frag.context, SearchActivity::class.java))
            }
            18 -> {
                val frag = target as AdModeInitializer
                // Without a passing login check the click does nothing; otherwise a loading dialog
                // is shown before the request starts.
                if (VideoHelper.checkLogin()) {
                    val moneyFragment = frag.target as MoneyFragment
                    LoadingDialog.showLoading(moneyFragment.context, true)
                    // The request runs on the io scheduler and results return on the main thread,
                    // where the two consumers take the success and error paths.
                    moneyFragment.apiService().openBox().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        WelfareResponseConsumer(moneyFragment, 4),
                        WelfareResponseConsumer(moneyFragment, 5)
                    ).isDisposed
                }
            }
            19 -> {
                val fragment = target as HomeRecommendFragment
                // Routing goes by the first matching prefix of typeId: "S" loads the detail in
                // place, "N" opens the book screen, "C" the comic screen, and any other value,
                // including an empty one, opens the video screen; "N12", for instance, starts
                // BookDetailActivity with id and typeId extras.
                if (fragment.watchRecord.typeId.startsWith("S")) {
                    val watchRecord = fragment.watchRecord
                    fragment.loadVideoDetail(watchRecord.movieId, watchRecord.typeId)
                } else if (fragment.watchRecord.typeId.startsWith("N")) {
                    // 跳转书籍详情
                    val intent = Intent(fragment.context, BookDetailActivity::class.java)
                    intent.putExtra("id", fragment.watchRecord.movieId)
                    intent.putExtra("typeId", fragment.watchRecord.typeId)
                    fragment.startActivity(intent)
                } else if (fragment.watchRecord.typeId.startsWith("C")) {
                    // 跳转漫画详情
                    val intent = Intent(fragment.context, ComicDetailActivity::class.java)
                    intent.putExtra("id", fragment.watchRecord.movieId)
                    intent.putExtra("typeId", fragment.watchRecord.typeId)
                    fragment.startActivity(intent)
                } else {
                    // 跳转视频详情
                    val intent = Intent(fragment.context, VideoDetailActivity::class.java)
                    // The video screen reads different extra keys, vid and movieType, than the
                    // book and comic screens.
                    intent.putExtra("vid", fragment.watchRecord.movieId)
                    intent.putExtra("movieType", fragment.watchRecord.typeId)
                    fragment.startActivity(intent)
                }
            }
            20 -> (target as ReadBookOpenSettingCallback).perform()
            21 -> (target as RxConsumer).perform()
            22 -> (target as TypeListPopup).dismiss()
            23 -> (target as VideoCountDialog).dismiss()
            // When no activity is found for the view's context the call is skipped and the click
            // does nothing; types 25, 26 and the final branch apply the same back press to other
            // player views.
            24 -> xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity((target as YJErrorView).context)?.onBackPressed()
            25 -> xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity((target as YJPrepareView).context)?.onBackPressed()
            26 -> xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity((target as YJTPView).context)?.onBackPressed()
            else -> xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity((target as YJWatchAdView).context)?.onBackPressed()
        }
    }
}
