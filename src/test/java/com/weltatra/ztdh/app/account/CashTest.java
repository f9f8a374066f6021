package com.weltatra.ztdh.app.account;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.account.LoginTest.follow;
import static com.weltatra.ztdh.app.account.LoginTest.openHome;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** VIP, withdrawals, income, invites and the team, from the Mine tab of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {
    /** Signs in as phone, opens the app and taps the Mine tab's view of this id: the screen it opens. */
    static Activity fromMine(String phone, int id) {
        loginAs(phone);
        HomeActivity home = openHome();
        tap(home, "我的");
        MineFragment mine = (MineFragment) home.tabFragments[4];
        await("the Mine tab", () -> mine.userInfo != null && mine.userInfo.userType != 0);
        mine.getView().findViewById(id).performClick();
        return next(home);
    }

    /** The shown view under root whose text is text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row under root that shows text. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static View openPayPopup(ChargeVipActivity vip) {
        tap(vip, "立即开通");
        await("the VIP notice", () -> findText(vip, "我知道了") != null);
        tap(vip, "我知道了");
        await("the pay popup", () -> vip.payPopup != null && vip.payPopup.isShowing()
                && find(vip.payPopup.getContentView(), "支付宝") != null);
        return vip.payPopup.getContentView();
    }

    @Test public void buyVip() {
        backend().setSwitch("payWxEnabled", false);
        ChargeVipActivity vip = (ChargeVipActivity) fromMine("13912340001", R.id.icon_vip);
        await("the plans", () -> findText(vip, "季卡") != null);
        assertNotNull(findText(vip, "畅享VIP"));
        // the terms must be ticked
        tap(vip, "立即开通");
        assertEquals("请同意勾选协议", lastToast());
        assertNull(findText(vip, "我知道了"));
        ((CheckBox) vip.findViewById(R.id.ck_box)).setChecked(true);
        tapRow(vip, "季卡");
        View popup = openPayPopup(vip);
        assertNull(find(popup, "微信支付"));
        List<String> orders = backend().orders();
        click(popup, "¥ 49.90 立即支付");
        // Alipay answers unpaid, and the pay-result screen says so
        Activity result = follow(vip);
        assertTrue(result instanceof ChargeResultActivity);
        assertNotNull(findText(result, "支付失败"));
        tap(result, "返回");
        assertTrue(result.isFinishing());
        assertEquals(orders.size() + 1, backend().orders().size());
        String alipayOrder = backend().orders().get(orders.size());
        // WeChat pay when the switch allows it: the order is placed, WeChat is asked and answers nothing here
        backend().setSwitch("payWxEnabled", true);
        AppHolder.instance.getSwitchConfig(null, true);
        await("the switches", () -> AppHolder.instance.switchConfig.payWxEnabled);
        popup = openPayPopup(vip);
        click(popup, "微信支付");
        click(popup, "¥ 49.90 立即支付");
        await("the WeChat order", () -> backend().orders().size() == orders.size() + 2);
        assertNull(next(vip));
        // still no VIP until the pay platform reports the order paid
        Intent again = new Intent(app(), ChargeVipActivity.class);
        ChargeVipActivity unpaid = launch(ChargeVipActivity.class, again);
        await("the user", () -> findText(unpaid, "开通VIP，针对VIP标签的短剧可以无广告。") != null);
        backend().payOrder(alipayOrder);
        ChargeVipActivity paid = launch(ChargeVipActivity.class, again);
        await("the VIP user", () -> findText(paid, "尊贵的VIP会员") != null);
    }
}
