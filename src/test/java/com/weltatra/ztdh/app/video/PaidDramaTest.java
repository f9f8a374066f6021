package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.video.VideoTests.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A drama past its free episodes (the good-drama feed's first, 2 free of 6): an episode or the
 * whole series is bought through WeChat or Alipay, which stays locked until the order is paid, or
 * VIP is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidDramaTest {
    @Test public void unlockThroughWeChatOrAlipayOrGoBuyVip() {
        HomeActivity home = home("13900000016");
        HomeLocalFragment page = feeds(home);
        tap(home, "好剧");
        await("the good-drama feed", () -> lastPlayed().endsWith("media/short/3/1.mp4"));
        tapOverlay(page.secondFragment.currentTikTokView, R.id.tv_more);
        AtomicReference<ActivityController<LocalVipShortVideoActivity>> screen = new AtomicReference<>();
        await("the player", () -> (screen.get() != null || screen.compareAndSet(null, started(home, LocalVipShortVideoActivity.class)))
                && screen.get() != null && screen.get().get().tikTokView != null);
        LocalVipShortVideoActivity player = screen.get().get();

        // episode 3 is locked
        player.mViewBinding.viewPager2.setCurrentItem(2);
        await("the unlock popup", () -> player.payDialog != null && player.payDialog.isShow());
        assertFalse(lastPlayed().endsWith("media/short/3/3.mp4"));

        // VIP, bought through Alipay and paid: the open player is told and reads the episodes again (this
        // drama has no VIP label, so episode 3 stays locked)
        tap(player, "开通VIP 免费看");
        ChargeVipActivity vip = started(player, ChargeVipActivity.class).get();
        await("the plans", () -> findText(vip, "月卡") != null);
        ((CheckBox) vip.findViewById(R.id.ck_box)).setChecked(true);
        tap(vip, "立即开通");
        tap(vip, "我知道了");
        await("the pay popup", () -> vip.payPopup != null && vip.payPopup.isShowing()
                && findTextIn(vip.payPopup.getContentView(), "支付宝") != null);
        View alipay = findTextIn(vip.payPopup.getContentView(), "支付宝");
        while (!alipay.hasOnClickListeners()) {
            alipay = (View) alipay.getParent();
        }
        alipay.performClick();
        int placed = backend().orders().size();
        PayTask.nextResultStatus = "9000";
        findTextIn(vip.payPopup.getContentView(), "¥ 19.90 立即支付").performClick();
        waitOff("the VIP order", () -> backend().orders().size() > placed);
        backend().payOrder(backend().orders().get(placed));
        until("the player told", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && player.payDialog.isShow());

        // one episode through WeChat: answered unpaid, it stays locked
        tap(player, "单集解锁2.90元");
        player.popupDialog.wechatLayout.performClick();
        tap(player, "¥2.90 立即支付");
        await("the answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.videoModels.get(2).isLock());
        assertFalse(lastPlayed().endsWith("media/short/3/3.mp4"));

        // the whole series through Alipay, paid
        tap(player, "解锁全集12.90元");
        int orders = backend().orders().size();
        PayTask.nextResultStatus = "9000";
        tap(player, "¥12.90 立即支付");
        waitOff("the order", () -> backend().orders().size() > orders);
        List<String> all = backend().orders();
        backend().payOrder(all.get(all.size() - 1));
        await("episode 3", () -> lastPlayed().endsWith("media/short/3/3.mp4"));
        assertFalse(player.videoModels.get(5).isLock());
    }
}
