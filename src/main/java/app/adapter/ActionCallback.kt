/*
 * Routes the results of network requests, a collect dialog and a supplier request to screen code,
 * choosing each action by kind and casting target to the type that kind expects. onSuccess picks
 * one of four handlers (showProtocol, applySwitchConfig, bindUserInfo, shareContent), and each
 * handler switches on kind again to find the concrete screen whose views, intents or share data it
 * updates. onError shows a toast on the matching screen, or stays silent. Kind and target must
 * agree at construction, or the first cast in any handler throws ClassCastException. get either
 * hands target back or builds a MemorySizeCache sized from the device's memory class.
 */
package app.adapter

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.cash.handlers.InviteFriendsClickListener
import app.cash.handlers.MyTeamClickListener
import app.handler.HomeClickListener
import app.handler.MineClickListener
import app.listener2.SettingClickListener
import app.read.notify.MemorySizeCache
import app.ui.AppPopupManager
import app.ui.ClickListenerHolder
import app.ui.VideoHelper
import toast.ToastUtils
import util.ViewUtils
import share.ShareParams
import callback.CountCallback
import callback.ResultCallback
import cache.Supplier
import image.GlideUrlHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.library.net.bean.PlatFormBack
import com.library.net.bean.ProtocolBack
import com.library.net.bean.SwitchConfig
import com.library.net.bean.UserInfoBean
import com.library.net.bean.VideoModel
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity
import com.weltatra.ztdh.app.activity.login.LogOffActivity
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity
import com.weltatra.ztdh.app.activity.setting.CustomWebViewActivity
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity
import com.weltatra.ztdh.app.activity.setting.WebViewActivity
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.LockDialogClickListener
import com.weltatra.ztdh.app.activity.video.PayMethodDialog
import com.weltatra.ztdh.app.base.ApiCallback
import com.weltatra.ztdh.app.databinding.AcChargevipBinding
import com.weltatra.ztdh.app.databinding.AcLoginCenterBinding
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding
import com.weltatra.ztdh.app.databinding.AcLogoffBinding
import com.weltatra.ztdh.app.databinding.AcMyIncomeBinding
import com.weltatra.ztdh.app.databinding.AcSettingBinding
import com.weltatra.ztdh.app.databinding.AcUserinfoBinding
import com.weltatra.ztdh.app.databinding.AcWebViewBinding
import com.weltatra.ztdh.app.databinding.FmHomePhbBinding
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding
import com.weltatra.ztdh.app.dialog.CollectDialog
import com.weltatra.ztdh.app.fragment.HomeLocalFragment
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment
import com.weltatra.ztdh.app.fragment.MineFragment
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment
import com.weltatra.ztdh.app.read.ui.ReadBookActivity
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import org.slf4j.Logger

/**
 * Общий колбэк: поведение выбирается по [kind], а [target] — объект, с которым он работает.
 * Обрабатывает ответы сетевых запросов и в [get] отдаёт [target] либо создаёт кэш памяти.
 */
class ActionCallback(@JvmField val target: Any, @JvmField val kind: Int) : CountCallback, ResultCallback, CollectDialog.Callback, ApiCallback, Supplier<Any> {

    /**
     * Each kind shows a toast on the activity that target is or holds. Most kinds use a fixed
     * message, and kinds 6, 9 and 13 use the exception's own message. Any kind not listed,
     * including 15, takes the ReadComicActivity branch, so target must be that activity.
     */
    override fun onError(e: Exception) {
        when (this.kind) {
            0 -> ToastUtils.showToast(target as BookDetailActivity, "信息获取失败！")

            1 -> ToastUtils.showToast(target as ComicDetailActivity, "信息获取失败！")

            // These kinds ignore failures, so the screen keeps whatever it already shows.
            2,  4,  7,  8,  10,  11,  12,  18,  19,  24,  25 -> {}

            3 -> ToastUtils.showToast((target as InviteFriendsClickListener).activity, "信息获取失败！")

            5 -> ToastUtils.showToast((target as MyTeamClickListener).activity, "信息获取失败！")

            // Kinds 6, 9 and 13 are the kinds whose success path goes to showProtocol, so a failed
            // protocol load shows the server or network error text.
            6 -> ToastUtils.showToast(target as LogOffActivity, e.message)

            9 -> ToastUtils.showToast(target as CustomWebViewActivity, e.message)

            13 -> ToastUtils.showToast(target as WebViewActivity, e.message)

            14 -> ToastUtils.showToast(target as CSJShortVideoDetailActivity, "信息获取失败！")

            16 -> ToastUtils.showToast(target as LocalShortVideoActivity, "信息获取失败！")

            17 -> ToastUtils.showToast(target as LocalVipShortVideoActivity, "信息获取失败！")

            20 -> ToastUtils.showToast(target as VideoDetailActivity, "信息获取失败！")

            21 -> ToastUtils.showToast((target as HomeClickListener).fragment.activity, "信息获取失败！")

            // With false here, initPages runs when the config request fails as well as when it
            // succeeds, so the fragment's pages are still built on either path.
            22 -> HomeLocalFragment.initPages(target as HomeLocalFragment, false)

            23 -> ToastUtils.showToast((target as LocalShortVideoFragment).activity, "信息获取失败！")

            26 -> ToastUtils.showToast(target as ReadBookActivity, "信息获取失败！")

            else -> ToastUtils.showToast(target as ReadComicActivity, "信息获取失败！")
        }
    }

    /**
     * The type back is cast to must match the handler for the kind: UserInfoBean, PlatFormBack,
     * SwitchConfig or ProtocolBack. flag is passed on only to shareContent. Kinds not listed fall
     * to shareContent.
     */
    override fun onSuccess(back: Any?, flag: Boolean) {
        when (this.kind) {
            2 -> bindUserInfo(back as UserInfoBean)

            4 -> bindUserInfo(back as UserInfoBean)

            // Kind 5 has its own branch but calls the same handler as the grouped share kinds
            // below.
            5 -> shareContent(flag, back as PlatFormBack?)

            7, 8 -> applySwitchConfig(back as SwitchConfig)

            // Kind 15 is routed here, but shareContent has no branch for 15, so it takes
            // shareContent's final branch and needs target to be a ReadComicActivity.
            3, 0, 1, 10, 11, 24, 14, 25, 20, 21, 23, 15, 17, 16, 26 -> shareContent(flag, back as PlatFormBack?)

            6, 9, 13 -> showProtocol(back as ProtocolBack)

            12, 18 -> bindUserInfo(back as UserInfoBean)

            19, 22 -> applySwitchConfig(back as SwitchConfig)

            else -> shareContent(flag, back as PlatFormBack?)
        }
    }

    /**
     * The protocol body is loaded as an HTML string with no base URL and no history URL, so
     * relative links in it have no origin to resolve against. The three kinds differ only in how
     * each activity exposes its WebView.
     */
    fun showProtocol(back: ProtocolBack) {
        when (this.kind) {
            6 -> (LogOffActivity.getBinding(target as LogOffActivity) as AcLogoffBinding).webView.loadDataWithBaseURL(null, back.content, "text/html", "utf-8", null)

            9 -> (target as CustomWebViewActivity).webView.loadDataWithBaseURL(null, back.content, "text/html", "utf-8", null)

            else -> (WebViewActivity.bindingForWebView(target as WebViewActivity) as AcWebViewBinding).webView.loadDataWithBaseURL(null, back.content, "text/html", "utf-8", null)
        }
    }

    /**
     * The else branch (kind 22) passes indexSlipEnabled to initPages, where onError passes false
     * for the same kind.
     */
    fun applySwitchConfig(config: SwitchConfig) {
        // Visibility values 0 and 8 are View.VISIBLE and View.GONE. GONE removes the view from
        // layout instead of leaving a blank space.
        when (this.kind) {
            7 -> {
                // The WeChat and SMS login buttons are toggled separately, so both can be hidden
                // at once and leave neither option on the screen.
                if (config.wxEnabled) {
                    (LoginCenterActivity.bindingForWxShown(target as LoginCenterActivity) as AcLoginCenterBinding).wxLogin.visibility = 0
                } else {
                    (LoginCenterActivity.bindingForWxHidden(target as LoginCenterActivity) as AcLoginCenterBinding).wxLogin.visibility = 8
                }
                if (config.smsEnabled) {
                    (LoginCenterActivity.bindingForSmsShown(target as LoginCenterActivity) as AcLoginCenterBinding).numLogin.visibility = 0
                } else {
                    (LoginCenterActivity.bindingForSmsHidden(target as LoginCenterActivity) as AcLoginCenterBinding).numLogin.visibility = 8
                }
            }

            // Integer.valueOf(...).toInt() boxes the value and unboxes it again, so the result is
            // still View.VISIBLE or View.GONE, picked by each flag.
            8 -> {
                (LoginPhoneActivity.bindingForOneKey(target as LoginPhoneActivity) as AcLoginPhoneBinding).oneKeyLogin.visibility = Integer.valueOf(if (config.onekeyEnabled) View.VISIBLE else View.GONE).toInt()
                (LoginPhoneActivity.bindingForWx(target as LoginPhoneActivity) as AcLoginPhoneBinding).wxLogin.visibility = Integer.valueOf(if (config.wxEnabled) View.VISIBLE else View.GONE).toInt()
            }

            19 -> {
                // Each payment row is shown only if its own flag is set. If both flags are off,
                // the dialog shows no payment method.
                if (config.payWxEnabled) {
                    (target as PayMethodDialog).wechatLayout.visibility = 0
                } else {
                    (target as PayMethodDialog).wechatLayout.visibility = 8
                }
                if (config.payAliEnabled) {
                    (target as PayMethodDialog).alipayLayout.visibility = 0
                } else {
                    (target as PayMethodDialog).alipayLayout.visibility = 8
                }
            }

            else -> HomeLocalFragment.initPages(target as HomeLocalFragment, config.indexSlipEnabled)
        }
    }

    /**
     * Reached from onSuccess for kinds 2, 4, 12 and 18. Kind 18 takes the final branch, where
     * target must be a LockDialogClickListener.
     */
    fun bindUserInfo(bean: UserInfoBean) {
        when (this.kind) {
            2 -> {
                val activity = target as ChargeVipActivity
                // The VIP text is written only if the activity's binding and its tvViptime view
                // are both non-null, which covers a response that arrives when there is no
                // binding.
                if (ChargeVipActivity.bindingForCheck(activity) != null && (ChargeVipActivity.bindingForTimeCheck(activity) as AcChargevipBinding).tvViptime != null) {
                    // Only isVip == 1 counts as VIP, and any other value shows the upgrade text.
                    // For example, vipExpire 30 gives the expiry line "到期时间：30天".
                    if (bean.isVip == 1) {
                        (ChargeVipActivity.bindingForVipTitle(activity) as AcChargevipBinding).t1.text = "尊贵的VIP会员"
                        (ChargeVipActivity.bindingForVipTime(activity) as AcChargevipBinding).tvViptime.text = "到期时间：" + bean.vipExpire + "天"
                    } else {
                        (ChargeVipActivity.bindingForFreeTitle(activity) as AcChargevipBinding).t1.text = "畅享VIP"
                        (ChargeVipActivity.bindingForFreeTime(activity) as AcChargevipBinding).tvViptime.text = "开通VIP，针对VIP标签的短剧可以无广告。"
                    }
                }
            }

            4 -> {
                (MyIncomeActivity.getBinding(target as MyIncomeActivity) as AcMyIncomeBinding).tvCoin.text = "" + bean.goldBalance
                (MyIncomeActivity.getBinding(target as MyIncomeActivity) as AcMyIncomeBinding).tvMoney.text = if (!TextUtils.isEmpty(bean.balance)) bean.balance else "0"
            }

            // Each field is written to the view and also copied into target.userInfoBean, so the
            // activity's copy matches what is shown. Avatar, sex and birthday are skipped when
            // empty, which keeps earlier values. nickName is always overwritten, even when empty.
            12 -> {
                if (!TextUtils.isEmpty(bean.avatar)) {
                    // CircleCrop makes the avatar round. The same default head drawable is shown
                    // while the image loads and if loading fails.
                    Glide.with(UserInfoActivity.accessContext(target as UserInfoActivity)).load(bean.avatar)
                        .transform(CircleCrop()).placeholder(R.drawable.icon_new_head)
                        .error(R.drawable.icon_new_head).into((UserInfoActivity.bindingForHead(target as UserInfoActivity) as AcUserinfoBinding).ivHead)
                    (target as UserInfoActivity).userInfoBean.avatar = bean.avatar
                }
                (UserInfoActivity.bindingForName(target as UserInfoActivity) as AcUserinfoBinding).etName.setText(bean.nickName)
                (target as UserInfoActivity).userInfoBean.nickName = bean.nickName
                if (!TextUtils.isEmpty(bean.sex)) {
                    (UserInfoActivity.bindingForSex(target as UserInfoActivity) as AcUserinfoBinding).etSex.setText(if (bean.sex == "0") "男" else "女")
                    (target as UserInfoActivity).userInfoBean.sex = bean.sex
                }
                if (!TextUtils.isEmpty(bean.birthday)) {
                    (UserInfoActivity.bindingForBirthday(target as UserInfoActivity) as AcUserinfoBinding).etBirthday.setText(bean.birthday)
                    (target as UserInfoActivity).userInfoBean.birthday = bean.birthday
                }
                // The phone number is masked to its first three and last four characters, for
                // example "12345678901" becomes "123****8901". Unlike the other fields, it is not
                // copied into userInfoBean.
                if (!TextUtils.isEmpty(bean.phonenumber)) {
                    (UserInfoActivity.bindingForPhone(target as UserInfoActivity) as AcUserinfoBinding).etPhone.setText(bean.phonenumber.substring(0, 3) + "****" + bean.phonenumber.substring(bean.phonenumber.length - 4))
                }
            }

            else -> if (VideoHelper.checkLogin()) {
                // Nothing happens unless VideoHelper.checkLogin() returns true. The intent uses
                // the dialog's activity as context and targets ChargeVipActivity.
                val intent = Intent(LocalVipShortVideoActivity.accessContext((target as LockDialogClickListener).dialog.activity), ChargeVipActivity::class.java)
                // Falls back to userName when nickName is null or empty.
                intent.putExtra("name", if (!TextUtils.isEmpty(bean.nickName)) bean.nickName else bean.userName)
                intent.putExtra("head", bean.avatar)
                // The earlier cast of target to LockDialogClickListener smart-casts it here, so no
                // second cast is needed.
                target.dialog.activity.startActivity(intent)
            }
        }
    }

    /**
     * Most branches fill a ShareParams with back.shareUrl and hand it to
     * ClickListenerHolder.listeners. back!! throws NullPointerException on a null response in
     * every branch except kind 26 and the final branch, which allow null and leave the url null.
     */
    fun shareContent(flag: Boolean, back: PlatFormBack?) {
        when (this.kind) {
            // Content shares (isContent = true) take title and cover from the screen's loaded
            // detail. When introduceBack is null, the image url becomes an empty string instead of
            // failing.
            0 -> {
                val params = ShareParams()
                params.url = back!!.shareUrl
                params.title = (target as BookDetailActivity).detailBack.name
                params.description = "边看短剧还能边赚钱，赶紧来~"
                params.imageUrl = if ((target as BookDetailActivity).introduceBack != null) (target as BookDetailActivity).introduceBack.cover else ""
                params.isContent = true
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as BookDetailActivity, params)
            }

            1 -> {
                val arshticParams = ShareParams()
                arshticParams.url = back!!.shareUrl
                arshticParams.title = (target as ComicDetailActivity).detailBack.name
                arshticParams.description = "边看短剧还能边赚钱，赶紧来~"
                arshticParams.imageUrl = if ((target as ComicDetailActivity).introduceBack != null) (target as ComicDetailActivity).introduceBack.cover else ""
                arshticParams.isContent = true
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as ComicDetailActivity, arshticParams)
            }

            // Invite shares use fixed title and description texts and take the image from
            // back.shareImg. They leave isContent at its default.
            3 -> {
                val globalParams = ShareParams()
                globalParams.url = back!!.shareUrl
                globalParams.title = "全网热门短剧免费看！重点是还能赚钱！"
                globalParams.description = "每天观看就看赚钱，提现立刻到账，赶紧下载吧！"
                globalParams.imageUrl = back.shareImg
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareInvite((target as InviteFriendsClickListener).activity, globalParams)
            }

            // Same invite payload as kind 3, but the activity comes from MyTeamClickListener.
            5 -> {
                val scanParams = ShareParams()
                scanParams.url = back!!.shareUrl
                scanParams.title = "全网热门短剧免费看！重点是还能赚钱！"
                scanParams.description = "每天观看就看赚钱，提现立刻到账，赶紧下载吧！"
                scanParams.imageUrl = back.shareImg
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareInvite((target as MyTeamClickListener).activity, scanParams)
            }

            10 -> {
                // Opens filingUrl through a VIEW intent with the BROWSABLE category, so it is
                // handled like a link. If filingUrl is null or empty, nothing is opened.
                if (!TextUtils.isEmpty(back!!.filingUrl)) {
                    val intentSetting = Intent()
                    intentSetting.setAction("android.intent.action.VIEW")
                    intentSetting.addCategory("android.intent.category.BROWSABLE")
                    intentSetting.setData(Uri.parse(back.filingUrl))
                    SettingActivity.accessContext((target as SettingClickListener).activity).startActivity(intentSetting)
                }
            }

            11 -> {
                // Writes the filing text into the settings screen. If filing is empty, the text
                // already there is kept.
                if (!TextUtils.isEmpty(back!!.filing)) {
                    (SettingActivity.bindingForFiling(target as SettingActivity) as AcSettingBinding).filling.setText(back.filing)
                }
            }

            // Video shares also carry typeId and videoId. Concatenating id with an empty string
            // turns it into a string.
            14 -> {
                val shortVideoParams = ShareParams()
                shortVideoParams.url = back!!.shareUrl
                shortVideoParams.title = (target as CSJShortVideoDetailActivity).videoDetail.name
                shortVideoParams.description = "边看短剧还能边赚钱，赶紧来~"
                shortVideoParams.imageUrl = if ((target as CSJShortVideoDetailActivity).introduceBack == null) "" else target.introduceBack.cover
                shortVideoParams.isContent = true
                shortVideoParams.typeId = target.videoDetail.typeId
                shortVideoParams.videoId = target.videoDetail.id.toString() + ""
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as CSJShortVideoDetailActivity, shortVideoParams)
            }

            // Same as kind 14, but the cover comes from videoIntroduce, with an empty string when
            // it is null.
            16 -> {
                val localShortParams = ShareParams()
                localShortParams.url = back!!.shareUrl
                localShortParams.title = (target as LocalShortVideoActivity).videoDetail.name
                localShortParams.description = "边看短剧还能边赚钱，赶紧来~"
                localShortParams.imageUrl = if ((target as LocalShortVideoActivity).videoIntroduce == null) "" else target.videoIntroduce.cover
                localShortParams.isContent = true
                localShortParams.typeId = target.videoDetail.typeId
                localShortParams.videoId = target.videoDetail.id.toString() + ""
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as LocalShortVideoActivity, localShortParams)
            }

            // The cover is read from videoBack with no null fallback, and videoId comes from
            // movieId rather than id.
            17 -> {
                val vipParams = ShareParams()
                vipParams.url = back!!.shareUrl
                vipParams.title = (target as LocalVipShortVideoActivity).videoBack.name
                vipParams.description = "边看短剧还能边赚钱，赶紧来~"
                vipParams.imageUrl = target.videoBack.cover
                vipParams.isContent = true
                vipParams.typeId = target.videoBack.typeId
                vipParams.videoId = target.videoBack.movieId.toString() + ""
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as LocalVipShortVideoActivity, vipParams)
            }

            // detailBack and introduceBack are nullable here, so each use of detailBack is
            // asserted with !!.
            20 -> {
                val videoParams = ShareParams()
                videoParams.url = back!!.shareUrl
                videoParams.title = (target as VideoDetailActivity).detailBack!!.name
                videoParams.description = "边看短剧还能边赚钱，赶紧来~"
                videoParams.imageUrl = if ((target as VideoDetailActivity).introduceBack == null) "" else target.introduceBack!!.cover
                videoParams.isContent = true
                videoParams.typeId = target.detailBack!!.typeId
                videoParams.videoId = target.detailBack!!.id.toString() + ""
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as VideoDetailActivity, videoParams)
            }

            // The share runs only if fragment.videoDetail is non-null, yet title, cover and
            // videoId are read from other fields of the fragment. typeId is the fixed value "S1".
            21 -> if ((target as HomeClickListener).fragment.videoDetail != null) {
                val defaultParams = ShareParams()
                defaultParams.url = back!!.shareUrl
                defaultParams.title = (target as HomeClickListener).fragment.title
                defaultParams.description = "边看短剧还能边赚钱，赶紧来~"
                defaultParams.imageUrl = (target as HomeClickListener).fragment.cover
                defaultParams.isContent = true
                defaultParams.typeId = "S1"
                defaultParams.videoId = (target as HomeClickListener).fragment.videoId.toString()
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo((target as HomeClickListener).fragment.activity, defaultParams)
            }

            23 -> {
                // Finds the video on the pager's current page. For example, currentItem 2 picks
                // videoModels[2], whose id "105" is parsed to 105 and passed to findVideoBack. A
                // non-numeric id throws NumberFormatException.
                val model = (target as LocalShortVideoFragment).findVideoBack(Integer.parseInt(((target as LocalShortVideoFragment).videoModels.get(((target as LocalShortVideoFragment).binding as FragemntLocalShortVideoBinding).viewPager2.currentItem) as VideoModel).id))
                // If no video matches the parsed id, nothing is shared.
                if (model != null) {
                    val localParams = ShareParams()
                    localParams.url = back!!.shareUrl
                    localParams.title = model.name
                    localParams.description = "边看短剧还能边赚钱，赶紧来~"
                    localParams.imageUrl = model.cover
                    localParams.isContent = true
                    localParams.typeId = model.typeId
                    localParams.videoId = model.movieId.toString() + ""
                    val logger: Logger = AppPopupManager.logger
                    ClickListenerHolder.listeners.shareVideo((target as LocalShortVideoFragment).activity, localParams)
                }
            }

            // customerType 0 opens the in-app CustomerServiceActivity. Any other value opens
            // customerUrl with a VIEW intent.
            24 -> if (back!!.customerType == 0) {
                val mode = MineFragment.mode
                (target as MineClickListener).fragment.startActivity(Intent((target as MineClickListener).fragment.context, CustomerServiceActivity::class.java))
            } else {
                val mineIntent = Intent("android.intent.action.VIEW", Uri.parse(back.customerUrl))
                // The activity starts only if some app resolves the intent. Otherwise nothing
                // happens, and no ActivityNotFoundException is thrown.
                if (mineIntent.resolveActivity((target as MineClickListener).fragment.context!!.packageManager) != null) {
                    (target as MineClickListener).fragment.startActivity(mineIntent)
                }
            }

            // The 8 dp value is converted to pixels for the current screen density before it
            // reaches RoundedCorners.
            25 -> {
                val fragment = target as JCPHBFragment
                val mode = JCPHBFragment.mode
                // DiskCacheStrategy.ALL caches both the downloaded and the transformed image.
                // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
                // banner.
                Glide.with(fragment.context).load(back!!.rankImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(fragment.context, 8f))).transition(GlideUrlHelper.crossFade(300)).into((fragment.binding as FmHomePhbBinding).banner)
            }

            26 -> {
                val readParams = ShareParams()
                // The response may be null on this branch, and the share then goes ahead with a
                // null url.
                readParams.url = if (back != null) back.shareUrl else null
                readParams.title = (target as ReadBookActivity).videoDetailBack.name
                readParams.description = "边看短剧还能边赚钱，赶紧来~"
                readParams.imageUrl = (target as ReadBookActivity).cover
                readParams.isContent = true
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as ReadBookActivity, readParams)
            }

            else -> {
                // Reached by kind 15 and any kind with no branch of its own, so target must be a
                // ReadComicActivity.
                val readerParams = ShareParams()
                readerParams.url = if (back != null) back.shareUrl else null
                readerParams.title = (target as ReadComicActivity).videoDetailBack.name
                readerParams.description = "边看短剧还能边赚钱，赶紧来~"
                readerParams.imageUrl = (target as ReadComicActivity).cover
                readerParams.isContent = true
                val logger: Logger = AppPopupManager.logger
                ClickListenerHolder.listeners.shareVideo(target as ReadComicActivity, readerParams)
            }
        }
    }

    /**
     * The cancel-collect dialog was confirmed: kind 0 for a book, kind 2 for a film. The dialog
     * closes and the collect is cancelled.
     */
    override fun onConfirm(dialog: CollectDialog) {
        // The dialog is dismissed before the kind is checked, so it closes whichever branch runs.
        // Any non-zero kind takes the film branch, not only 2.
        dialog.dismiss()
        when (this.kind) {
            // Passes 0 to requestCollect on the book activity held by the listener.
            0 -> (target as BookDetailClickListener).activity.requestCollect(0)
            else -> VideoDetailActivity.collectMovie(target as VideoDetailActivity)
        }
    }

    /**
     * Kind 0 returns target unchanged. Any other kind needs target to be an ActivityManager and
     * builds a new cache on each call.
     */
    override fun get(): Any {
        if (this.kind != 0) {
            // Размер кэша зависит от класса памяти устройства: 4 МБ, 6 МБ или четверть лимита.
            val cacheSize = Math.min((target as ActivityManager).memoryClass * 1048576, Integer.MAX_VALUE)
            // Examples: a memoryClass of 16 gives 16 MB, which is under 32 MB, so the cache is 4
            // MB. A memoryClass of 48 gives 48 MB, which is under 64 MB, so the cache is 6 MB. A
            // memoryClass of 256 gives 256 MB, so the cache is a quarter of that, 64 MB. The
            // remaining three arguments are passed through as fixed values.
            return MemorySizeCache(if (cacheSize < 33554432) 4194304 else if (cacheSize < 67108864) 6291456 else cacheSize / 4, 256, Integer.MAX_VALUE, Integer.MAX_VALUE)
        }
        return target
    }
}
