package com.google.android.material.carousel

import android.view.View

import app.recommend.JcdjCarouselClick
import app.recommend.PhbCarouselClick
import app.ui.VideoHelper
import cast.CastDevice
import cast.DeviceRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.library.net.bean.CheckTypeBack
import com.library.net.bean.RankListBack
import com.library.net.bean.VideoBack
import com.library.net.bean.WelfareBean
import com.lxj.xpopup.core.BasePopupView
import com.weltatra.ztdh.app.activity.cash.TXActivity
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.search.SearchInputActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.fragment.MoneyFragment
import com.weltatra.ztdh.app.fragment.RankContentFragment
import com.weltatra.ztdh.app.fragment.SearchRankFragment
import com.weltatra.ztdh.app.fragment.collect.CollectHomement
import com.weltatra.ztdh.app.fragment.collect.DzHomement
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement
import com.weltatra.ztdh.app.view.CodeEditText
import listeners.TypeSelectListener

/**
 * The app's list and tab callback (an R8 class placed in this package). [kind] picks what it does
 * and [target] is the screen it works on. Kind 7 only carries the VIP screen for the pay popup, kind
 * 9 sends the bind code once it is complete, kind 18 titles the rank tabs, kinds 23 and 24 take
 * the type picked in the type popup, and the other kinds handle a tap on a list row.
 */
class SharedListCallback(@JvmField val target: Any, @JvmField val kind: Int) : OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy, TypeSelectListener, CodeEditText.OnTextFinishListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            8 -> {
                // The tapped amount becomes the only checked one and the one withdrawn.
                val activity = target as TXActivity
                for (item in activity.items) {
                    item.isCheck = false
                }
                activity.items[position].isCheck = true
                activity.selectedIndex = position
                adapter.notifyDataSetChanged()
            }
            10 -> SearchActivity.applyTipSuggestion(target as SearchActivity, position)
            11 -> SearchInputActivity.onTipClicked(target as SearchInputActivity, position)
            12 -> AboutusActivity.onAboutItemClicked(target as AboutusActivity, adapter, position)
            14 -> {
                // A found TV was picked: the video goes there and the local player waits.
                val popup = target as BasePopupView
                val activity = popup.context as VideoDetailActivity
                val device = adapter.data[position] as CastDevice
                popup.dismiss()
                activity.castDevice = device
                VideoDetailActivity.pauseForTouch(activity)
                DeviceRegistry.cast(device, activity.playUrl)
            }
            15 -> {
                val activity = target as VideoTypeListActivity
                VideoHelper.openDetailByType(activity, activity.dataList[position] as VideoBack)
            }
            17 -> {
                // The coin list holds short beans; the detail is opened by id alone.
                val fragment = target as MoneyFragment
                if (VideoHelper.checkLogin()) {
                    val videoBack = VideoBack()
                    videoBack.id = (fragment.videoList[position] as WelfareBean.ShortBean).id
                    VideoHelper.openDetailByType(fragment.context, videoBack)
                }
            }
            19 -> {
                // The rank rows are RankListBack; the detail is opened from their ids.
                val fragment = target as SearchRankFragment
                val rank = fragment.list[position] as RankListBack
                val videoBack = VideoBack()
                videoBack.id = rank.id
                videoBack.movieId = rank.movieId
                videoBack.typeId = rank.typeId
                videoBack.name = rank.name
                videoBack.cover = rank.cover
                VideoHelper.openDetailByType(fragment.activity, videoBack)
            }
            20 -> openDetail(target as CollectHomement, (target as CollectHomement).list, position)
            21 -> openDetail(target as DzHomement, (target as DzHomement).list, position)
            else -> openDetail(target as HistoryHomement, (target as HistoryHomement).dataList, position)
        }
    }

    private fun openDetail(fragment: androidx.fragment.app.Fragment, list: List<*>, position: Int) {
        VideoHelper.openDetailByType(fragment.activity, list[position] as VideoBack)
    }

    /** Kind 9: the full SMS code binds the phone to the WeChat account. */
    override fun onTextFinish(text: CharSequence, length: Int) {
        WxBindPasswordActivity.submitBindPhone(target as WxBindPasswordActivity, text)
    }

    /** Kind 18: each rank tab is titled with its type's name. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as RankContentFragment).typeList[position].name
    }

    /** Kinds 23 and 24: the popup closes and the list switches to the picked type. */
    override fun onTypeSelected(popup: BasePopupView, type: Any) {
        popup.dismiss()
        val bean = type as CheckTypeBack.ChildrenDTO.ChildrenBean
        when (kind) {
            23 -> (target as JcdjCarouselClick).fragment.selectType(bean)
            else -> (target as PhbCarouselClick).fragment.selectType(bean)
        }
    }
}
