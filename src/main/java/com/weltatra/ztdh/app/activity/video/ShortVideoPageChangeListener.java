/*
 * Drives the local short-video pager. It records a direction flag while pages scroll, re-enables
 * the activity's cache proxy when scrolling settles and disables it while scrolling, and decides
 * on each page selection whether the episode may play. Pages below freeAdCount, and pages for VIP
 * users, play directly. Other pages play only if their 1-based number falls inside an unlocked
 * range stored as JSON in the activity's lock preferences; otherwise playback pauses and a
 * ShortVideoHolder unlock popup is shown. A banner ad load follows every selection.
 */
package com.weltatra.ztdh.app.activity.video;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.cache.proxy.CacheProxy;

import com.google.gson.Gson;
import com.library.net.bean.ShortVideoCacheBean;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;

import java.util.Iterator;

import org.slf4j.Logger;

import popup.PopupConfig;

import util.ViewUtils;

public final class ShortVideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Written in onPageScrolled and passed to enableAll and disableAll. It is true when the
     * position reported by onPageScrolled is lower than the pager's current item.
     */
    public boolean scrollingForward;
    public final LocalShortVideoActivity activity;

    public ShortVideoPageChangeListener(LocalShortVideoActivity localShortVideoActivity) {
        this.activity = localShortVideoActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so caching is re-enabled once the pager settles.
        // Every other state disables it. Both paths pass the last recorded direction flag.
        if (i == 0) {
            CacheProxy cacheProxy = localShortVideoActivity.loadingHelper;
            ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForScrollIdle(localShortVideoActivity)).viewPager2.getCurrentItem();
            cacheProxy.enableAll(this.scrollingForward);
        } else {
            CacheProxy cacheProxy2 = localShortVideoActivity.loadingHelper;
            ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForScrolling(localShortVideoActivity)).viewPager2.getCurrentItem();
            cacheProxy2.disableAll(this.scrollingForward);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // Callbacks whose position equals the current item leave the flag unchanged. For example,
        // with current item 4, a reported position of 3 sets the flag to true, and a reported
        // position of 5 sets it to false.
        if (i == ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForScrolledCheck(localShortVideoActivity)).viewPager2.getCurrentItem()) {
            return;
        }
        this.scrollingForward = i < ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingForScrollDirection(localShortVideoActivity)).viewPager2.getCurrentItem();
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // Pages with an index below freeAdCount are free. For example, with freeAdCount 3, pages 0
        // to 2 play at once, and page 3 goes through the lock check.
        if (localShortVideoActivity.freeAdCount <= i) {
            Logger logger = AppGlobals.logger;
            UserInfoBean userInfoBean = AppHolder.instance.userInfo;
            // Missing user info counts as non-VIP, so a user without loaded info goes through the
            // lock check as well.
            if (userInfoBean == null || userInfoBean.isVip != 1) {
                // Episodes already unlocked are cached per movie and type
                String string = LocalShortVideoActivity.lockPreferences(localShortVideoActivity).getString(LocalShortVideoActivity.movieId + "_shortVideo_" + LocalShortVideoActivity.typeId, "");
                // The preference key joins the static movieId and typeId around "_shortVideo_".
                // When no entry is stored, the default is returned and the code goes straight to
                // the popup path.
                if (!TextUtils.isEmpty(string)) {
                    Iterator<ShortVideoCacheBean.NumLockBean> it = new Gson().fromJson(string, ShortVideoCacheBean.class).getLockList().iterator();
                    while (it.hasNext()) {
                        ShortVideoCacheBean.NumLockBean next = it.next();
                        // Lock ranges are 1-based and inclusive, while pager indices are 0-based.
                        // For example, index 4 becomes episode 5, which a range from 5 to 10
                        // unlocks.
                        int i2 = i + 1;
                        if (i2 >= next.getFrom() && i2 <= next.getTo()) {
                            // A matching range plays the episode and loads the banner here, then
                            // returns early, so the shared banner call at the end is not reached
                            // twice.
                            localShortVideoActivity.playEpisode(i);
                            localShortVideoActivity.loadBannerAd();
                            return;
                        }
                    }
                }
                // Locked episode: stop playback and show the unlock popup
                localShortVideoActivity.videoView.pause();
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.hasShadowBg = Boolean.TRUE;
                Boolean bool = Boolean.FALSE;
                popupConfig.atView = null;
                popupConfig.customAnimator = null;
                popupConfig.navigationBarColor = 0;
                popupConfig.requestFocus = true;
                // With both flags false, neither the back key nor a touch outside the popup closes
                // the unlock popup.
                popupConfig.dismissOnBackPressed = bool;
                popupConfig.dismissOnTouchOutside = bool;
                popupConfig.navigationBarColor = localShortVideoActivity.getColor(R.color.main_color_night);
                popupConfig.darkMode = ViewUtils.isDarkMode(localShortVideoActivity);
                ShortVideoHolder shortVideoHolder = new ShortVideoHolder(localShortVideoActivity, localShortVideoActivity, i);
                shortVideoHolder.popupInfo = popupConfig;
                // The popup is stored in the activity's shareHelper field, replacing whatever was
                // held there before.
                localShortVideoActivity.shareHelper = shortVideoHolder;
                shortVideoHolder.show();
            } else {
                localShortVideoActivity.playEpisode(i);
            }
        } else {
            localShortVideoActivity.playEpisode(i);
        }
        // The free, VIP and locked paths all reach this call. The unlocked path has already loaded
        // its banner and returned.
        localShortVideoActivity.loadBannerAd();
    }
}
