/*
 * Checks the Mine tab's user card for a visitor, a signed-in member and a VIP. Each test opens the
 * app with Flows.openApp, switches to the tab through mine() and checks the card's texts and which
 * screen each tap starts. HelpTest reuses mine() to reach the tab's rows.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.library.net.bean.OpenVipBean;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the user's card and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** Home's Mine tab for this phone (a visitor for null), its card filled. */
    static MineFragment mine(HomeActivity home) {
        // Index 4 is the Mine tab of Home's bar; its fragment is read only after the tap.
        tab(home, 4);
        MineFragment mine = (MineFragment) home.tabFragments[4];
        // "ID: " alone is 4 characters, so a length above 4 means a value has arrived; for
        // example, "ID: 7" has length 5.
        await("the card", () -> mine.binding.tvId.getText().length() > 4);
        return mine;
    }

    /**
     * For a visitor, the card, the settings icon and the VIP icon all lead to login, and the VIP
     * tap also shows a toast.
     */
    @Test public void visitorCardSendsToLogin() {
        HomeActivity home = openApp(null);
        MineFragment mine = mine(home);
        assertEquals("点击登录", mine.binding.tvName.getText().toString());
        mine.binding.loginLl.performClick();
        assertTrue(next(home) instanceof LoginCenterActivity);
        mine.binding.titleLayout.rightIv.performClick();
        assertTrue(next(home) instanceof LoginCenterActivity);
        mine.binding.iconVip.performClick();
        assertEquals("当前为游客,请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(next(home) instanceof LoginCenterActivity);
    }

    @Test public void memberCard() {
        HomeActivity home = openApp("13800002001");
        MineFragment mine = mine(home);
        // The user id is looked up on the backend from the token saved at sign-in, so the card
        // must show that same id.
        int id = backend().userId(helper.AdParams.getToken(app()));
        assertEquals("ID: " + id, mine.binding.tvId.getText().toString());
        assertEquals("13800002001", mine.binding.tvName.getText().toString());
        assertEquals("开通VIP", mine.binding.vipTitle.getText().toString());
        // A freshly signed-in account is expected to show a zero balance.
        assertEquals("0.00", mine.binding.charge.getText().toString());
        mine.binding.titleLayout.rightIv.performClick();
        assertTrue(next(home) instanceof SettingActivity);
        mine.binding.loginLl.performClick();
        assertTrue(next(home) instanceof UserInfoActivity);
        mine.binding.iconVip.performClick();
        assertTrue(next(home) instanceof ChargeVipActivity);
    }

    @Test public void vipCard() {
        HomeActivity home = openApp("13800002002");
        // a month of VIP, bought and paid
        OpenVipBean order = new OpenVipBean();
        order.vipId = 1;
        order.payTypeEnum = "ALI";
        // Orders through the app's API instead of the purchase screen. blockingFirst waits for the
        // reply, so the order exists before orders() is read.
        AppHolder.instance.getApi().vipOpen(order).blockingFirst();
        List<String> orders = backend().orders();
        // Marks the newest order, the one just placed, as paid on the backend.
        backend().payOrder(orders.get(orders.size() - 1));
        MineFragment mine = mine(home);
        // The title is awaited rather than asserted at once, because the card may first show its
        // earlier state.
        await("VIP", () -> "尊贵的VIP会员".equals(mine.binding.vipTitle.getText().toString()));
        // Any number of days passes, for example "到期时间：31天".
        assertTrue(mine.binding.vipExp.getText().toString().matches("到期时间：\\d+天"));
    }
}
