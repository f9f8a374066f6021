package com.weltatra.ztdh.app.account;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.account.LoginTest.follow;
import static com.weltatra.ztdh.app.account.LoginTest.openHome;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.CoinPriceActivity;
import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import util.AuthLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** VIP, withdrawals, income, invites and the team, from the Mine tab of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {
    @After public void closeScreensLeftOpen() {
        closeAll();
    }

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

    static View openPayPopup(ChargeVipActivity vip) {
        tap(vip, "立即开通");
        await("the VIP notice", () -> findText(vip, "我知道了") != null);
        tap(vip, "我知道了");
        await("the pay popup", () -> vip.payPopup != null && vip.payPopup.isShowing()
                && findTextIn(vip.payPopup.getContentView(), "支付宝") != null);
        return vip.payPopup.getContentView();
    }

    @Test public void buyVip() {
        backend().setSwitch("payWxEnabled", false);
        ChargeVipActivity vip = (ChargeVipActivity) fromMine("13912340001", R.id.icon_vip);
        await("the plans", () -> findText(vip, "季卡") != null);
        assertNotNull(findText(vip, "畅享VIP"));
        // the pay notice shows the server's text
        tap(vip, "《付款须知》");
        WebView notice = next(vip).findViewById(R.id.webView);
        await("the pay notice", () -> Shadows.shadowOf(notice).getLastLoadDataWithBaseURL() != null
                && Shadows.shadowOf(notice).getLastLoadDataWithBaseURL().data.contains("付款须知："));
        // the terms must be ticked
        tap(vip, "立即开通");
        assertEquals("请同意勾选协议", lastToast());
        assertNull(findText(vip, "我知道了"));
        ((CheckBox) vip.findViewById(R.id.ck_box)).setChecked(true);
        tapRow(vip, "季卡");
        View popup = openPayPopup(vip);
        assertNull(findTextIn(popup, "微信支付"));
        List<String> orders = backend().orders();
        tapRow(popup, "¥ 49.90 立即支付");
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
        tapRow(popup, "微信支付");
        tapRow(popup, "¥ 49.90 立即支付");
        await("the WeChat order", () -> backend().orders().size() == orders.size() + 2);
        assertNull(next(vip));
        // the popup comes again with 支付宝 ticked, and orders by Alipay
        popup = openPayPopup(vip);
        ImageView tick = (ImageView) ((View) findTextIn(popup, "支付宝").getParent()).findViewById(R.id.iv_check);
        assertEquals(R.drawable.ic_radio_select, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
        tapRow(popup, "¥ 49.90 立即支付");
        assertTrue(follow(vip) instanceof ChargeResultActivity);
        // still no VIP until the pay platform reports the order paid
        Intent again = new Intent(app(), ChargeVipActivity.class);
        ChargeVipActivity unpaid = launch(ChargeVipActivity.class, again);
        await("the user", () -> findText(unpaid, "开通VIP，针对VIP标签的短剧可以无广告。") != null);
        backend().payOrder(alipayOrder);
        ChargeVipActivity paid = launch(ChargeVipActivity.class, again);
        await("the VIP user", () -> findText(paid, "尊贵的VIP会员") != null);
    }

    /** A POST to the backend as the holder of token would make it (the app of another user). */
    static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            c.setRequestProperty("token", token);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Orders through path as the holder of token, and has the pay platform pay it. */
    static void buysAndPays(String token, String path, String json) {
        int placed = backend().orders().size();
        post(token, path, json);
        assertEquals(placed + 1, backend().orders().size());
        backend().payOrder(backend().orders().get(placed));
    }

    @Test public void chargeRecords() {
        String token = backend().loginAs("13912340002");
        buysAndPays(token, "api/vip/open", "{\"vipId\":3,\"payTypeEnum\":\"ALI\"}");
        buysAndPays(token, "api/short/buy", "{\"shortId\":3,\"episodeIndex\":\"4\",\"payTypeEnum\":\"WECHAT\"}");
        ChargeVipActivity vip = (ChargeVipActivity) fromMine("13912340002", R.id.icon_vip);
        tap(vip, "充值记录");
        Activity records = next(vip);
        await("the recharges", () -> findText(records, "支付宝  年卡") != null);
        assertNotNull(findText(records, "168.00元"));
        tap(records, "解锁记录");
        await("the unlocks", () -> findText(records, "微信支付  定制甜心") != null);
        assertNotNull(findText(records, "2.90元"));
    }

    /** A user whose invitee bought the year card: 100 invite coins and a 16.80 cash share. */
    static String inviterWithIncome(String phone, String inviteePhone) {
        int inviter = backend().userId(backend().loginAs(phone));
        buysAndPays(backend().loginAs(inviteePhone, inviter), "api/vip/open", "{\"vipId\":3,\"payTypeEnum\":\"ALI\"}");
        assertEquals("16.80", backend().cash(inviter));
        return phone;
    }

    @Test public void myIncomeThenWithdraw() {
        Activity income = fromMine(inviterWithIncome("13912340003", "13912340004"), R.id.goToChargeLl);
        await("the balances", () -> findText(income, "16.80") != null);
        assertNotNull(findText(income, "100"));
        await("the coin list", () -> findText(income, "+100") != null);
        assertNotNull(findText(income, "邀请好友"));
        tap(income, "现金明细");
        await("the cash list", () -> findText(income, "+16.80") != null);
        assertNotNull(findText(income, "直推分成"));
        tap(income, "去提现");
        assertTrue(next(income) instanceof TXActivity);
    }

    @Test public void withdraw() {
        String phone = inviterWithIncome("13912340005", "13912340006");
        int user = backend().userId(backend().loginAs(phone));
        Activity income = fromMine(phone, R.id.goToChargeLl);
        tap(income, "去提现");
        TXActivity tx = (TXActivity) next(income);
        await("the amounts", () -> findText(tx, "1.00") != null && findText(tx, "16.80") != null);
        // no Alipay account bound yet
        tap(tx, "立即提现");
        await("the tip", () -> findText(tx, "未绑定提现方式！需要绑定后才能申请提现！") != null);
        tap(tx, "知道了");
        // Alipay cancelled binds nothing; authorised, its auth code binds the account on the server
        tapRow(tx, "绑定");
        await("the answer", () -> "用户中途取消".equals(lastToast()));
        assertNotNull(findText(tx, "绑定"));
        AuthLauncher.nextResultCode = 9000;
        tapRow(tx, "绑定");
        await("bound", () -> findText(tx, "已绑定") != null);
        tap(tx, "立即提现");
        assertEquals("请选择提现金额", lastToast());
        tapRow(tx, "20.00");
        tap(tx, "立即提现");
        await("the tip", () -> findText(tx, "当前余额不足，快去福利页做任务赚钱吧！") != null);
        tap(tx, "知道了");
        tapRow(tx, "1.00");
        tap(tx, "立即提现");
        await("the withdrawal", () -> "提现成功！".equals(lastToast()));
        assertEquals("15.80", backend().cash(user));
        tap(tx, "提现记录");
        Activity history = next(tx);
        await("the history", () -> findText(history, "-1.00") != null);
        assertNotNull(findText(history, "审核中"));
    }

    @Test public void inviteFriends() {
        Activity invite = fromMine(inviterWithIncome("13912340007", "13912340008"), R.id.ll_share);
        assertTrue(invite instanceof InviteFriendsActivity);
        await("the totals", () -> findText(invite, "16.80") != null && findText(invite, "100") != null);
        await("the invite records", () -> findText(invite, "+100") != null);
        tap(invite, "现金明细");
        await("the cash records", () -> findText(invite, "+16.80") != null);
        // the reward rules
        tap(invite, "邀请奖励");
        Activity rules = next(invite);
        assertEquals("YQJL", rules.getIntent().getStringExtra("type"));
        // the invite link and its poster
        tap(invite, "立即邀请");
        await("the poster", () -> {
            ImageView code = invite.findViewById(R.id.iv_code);
            return code != null && code.getDrawable() != null;
        });
    }

    @Test public void myTeam() {
        Activity team = fromMine(inviterWithIncome("13912340009", "13912340010"), R.id.ll_invite);
        assertTrue(team instanceof MyTeamActivity);
        await("the statistics", () -> findText(team, "168.00") != null);
        assertNotNull(findText(team, "16.80"));
        await("the members", () -> findText(team, "用户" + backend().userId(backend().loginAs("13912340010"))) != null);
        // each view is labelled by what it opens: the reward rules, and Invite friends
        tap(team, "邀请奖励");
        assertEquals("YQJL", next(team).getIntent().getStringExtra("type"));
        TextView invite = team.findViewById(R.id.tv_invite_tip);
        assertEquals("邀请好友", invite.getText().toString());
        invite.performClick();
        assertTrue(next(team) instanceof InviteFriendsActivity);
    }

    /** Nothing in the app opens TeamLevelActivity: started as its own screen. */
    @Test public void teamLevels() {
        loginAs("13912340011");
        setUp(true);
        Activity levels = launch(TeamLevelActivity.class, new Intent(app(), TeamLevelActivity.class));
        await("the table", () -> findText(levels, "高级代理") != null);
        // a column a row, its title over a cell a level: the invites where the level asks for them,
        // the VIP plan where it asks for one, the rates as percentages (金币2级 shows the second
        // cash rate: a level has no second coin rate)
        String[][] rows = {
                {"代理等级", "普通代理", "高级代理", "合伙人"},
                {"直推人数", "1-9", "10-49", ""},
                {"会员要求", "", "季卡", "年卡"},
                {"现金1级", "10%", "20%", "30%"},
                {"现金2级", "5%", "10%", "15%"},
                {"金币1级", "10%", "20%", "30%"},
                {"金币2级", "5%", "10%", "15%"}};
        RecyclerView table = levels.findViewById(R.id.recyclerview);
        assertEquals(rows.length, table.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            table.scrollToPosition(i);
            advance(Duration.ofMillis(20));
            ViewGroup cells = (ViewGroup) table.findViewHolderForAdapterPosition(i).itemView;
            String[] shown = new String[cells.getChildCount()];
            for (int j = 0; j < shown.length; j++) {
                shown[j] = ((TextView) cells.getChildAt(j)).getText().toString();
            }
            assertArrayEquals(rows[i], shown);
        }
    }

    /** Nothing in the app opens CoinPriceActivity: started as its own screen. */
    @Test public void coinPrice() throws Exception {
        loginAs("13912340012");
        setUp(true);
        CoinPriceActivity price = launch(CoinPriceActivity.class, new Intent(app(), CoinPriceActivity.class));
        LineChart chart = price.findViewById(R.id.lineChart);
        // a week of prices, the days along the x axis, today last
        String today = String.format("%02d", java.time.LocalDate.now().getDayOfMonth());
        await("the chart", () -> today.equals(chart.getXAxis().getFormattedLabel(6)));
        // a point a day of the backend's rates, upside down (the week's highest less the day's), over its day
        JsonArray week = JsonParser.parseString(new String(new URL(backend().url() + "api/coin/rates").openStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        Field data = LineChart.class.getDeclaredField("data");
        data.setAccessible(true);
        List<Entry> points = ((LineData) data.get(chart)).dataSets.get(0).entries;
        float highest = 0;
        for (JsonElement day : week) {
            highest = Math.max(highest, day.getAsJsonObject().get("coinRatioAmount").getAsFloat());
        }
        assertEquals(week.size(), points.size());
        for (int i = 0; i < week.size(); i++) {
            JsonObject day = week.get(i).getAsJsonObject();
            assertEquals(i, points.get(i).getX(), 0f);
            assertEquals(highest - day.get("coinRatioAmount").getAsFloat(), points.get(i).getY(), 0f);
            assertEquals(day.get("date").getAsString().substring(8), chart.getXAxis().getFormattedLabel(i));
        }
    }
}
