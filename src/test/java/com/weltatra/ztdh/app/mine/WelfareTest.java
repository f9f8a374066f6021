/*
 * Exercises the welfare tab's coin and cash tasks against the test backend. It covers daily and
 * make-up sign-in, new-user gifts, reward ads, the treasure box, meal check-in, task buttons that
 * lead to content tabs, rules, income and withdrawal, hot dramas, the floating coin icon, and a
 * visitor being sent to login. Each test opens the app for its own phone through welfare(), which
 * waits for the Recommend pages before switching to tab 2. This gives the task buttons a target to
 * navigate to. Balances are read from the backend by the id that user() derives from the stored
 * token. Tests that shift the backend clock rely on tearDown to restore it.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The welfare tab: coin tasks, from Home's centre tab. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * Several tests offset the backend clock, so the system clock is put back after every test
     * before closeAll() runs. Otherwise a leftover offset would shift the days and times that
     * later tests see.
     */
    @After public void tearDown() {
        backend().setClock(Clock.systemDefaultZone());
        closeAll();
    }

    /** Home's welfare tab, its tasks loaded, for a new account with this phone; the user's id. */
    private static HomeActivity welfare(String phone) {
        HomeActivity home = openApp(phone);
        // the tasks turn to the Recommend pages
        awaitRecommendPages(home);
        tab(home, 2);
        // dayTip gets text only once the task list has loaded, so non-empty text marks the tab as
        // ready.
        await("the tasks", () -> !text(home, R.id.dayTip).isEmpty());
        return home;
    }

    /**
     * Looks the id up anew on each call, from the token the app currently holds.
     */
    private static int user() {
        return backend().userId(helper.AdParams.getToken(app()));
    }

    /** Waits for the reward popup with this text, light on its dark card, and takes it. */
    private static void reward(Activity activity, String text) {
        await("the reward " + text, () -> findText(activity, text) != null);
        // The colour is checked as well as the text, so a popup whose text is not white fails
        // here.
        assertEquals(Color.WHITE, ((TextView) findText(activity, text)).getCurrentTextColor());
        tap(activity, "开心收下");
    }

    @Test public void dailySignInAndMakeUpByAd() {
        backend().loginAs("13800001001");
        // The account is registered first, and the backend clock is then moved two days ahead.
        // This leaves an earlier day unsigned for the make-up step below.
        backend().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(2)));
        HomeActivity home = welfare("13800001001");
        tap(home, "签到");
        reward(home, "恭喜！获得30金币");
        assertEquals(30, backend().coins(user()));
        await("signed", () -> !home.findViewById(R.id.daySignin).isEnabled());
        // day 1 was missed: made up after a reward ad
        tapRow(home, "补签");
        watchAd(home);
        reward(home, "恭喜！获得10金币");
        // 40 = 30 for today's sign-in + 10 for the make-up.
        assertEquals(40, backend().coins(user()));
    }

    @Test public void newUserGifts() {
        HomeActivity home = welfare("13800001002");
        click(home, R.id.newUserSignin);
        reward(home, "恭喜！获得1.00元现金");
        // A second tap on the first gift pays nothing and only shows the refusal toast.
        click(home, R.id.newUserSignin);
        await("refused", () -> "新人见面礼已领取，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // the seven-day gift after a reward ad
        click(home, R.id.newUserDaySignin);
        watchAd(home);
        reward(home, "恭喜！获得0.30元现金");
        // 1.30 = the 1.00 first gift + the 0.30 seven-day gift.
        assertEquals("1.30", backend().cash(user()));
        await("taken today", () -> !home.findViewById(R.id.newUserDaySignin).isEnabled());
    }

    @Test public void watchAdForCoins() {
        HomeActivity home = welfare("13800001003");
        click(home, R.id.gotoWatchAd);
        watchAd(home);
        // the reward popup closes on back too
        await("the reward", () -> findText(home, "恭喜！获得10金币") != null);
        // Back dismisses the popup without its button being tapped, yet the 10 coins are already
        // credited.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertNull(findText(home, "恭喜！获得10金币"));
        assertEquals(10, backend().coins(user()));
        // After one watched ad the counter reads 1 of 10.
        await("the count", () -> text(home, R.id.watchAdTitle).equals("看视频领金币(1/10)"));
    }

    @Test public void treasureBoxAfterCountdown() {
        HomeActivity home = welfare("13800001004");
        // A new account's first box can be opened as soon as the tab loads.
        await("the box", () -> text(home, R.id.tv_time).equals("立即领取"));
        click(home, R.id.rl_box);
        reward(home, "恭喜！获得30金币");
        // the next box counts down ten minutes; before that it is refused
        await("the countdown", () -> {
            advance(Duration.ofSeconds(1));
            return text(home, R.id.tv_time).startsWith("09分");
        });
        click(home, R.id.rl_box);
        await("refused", () -> "宝箱还未到开启时间".equals(ShadowToast.getTextOfLatestToast()));
        // The backend clock and the app's clock are moved separately. Both jump ten minutes here,
        // so the server accepts the opening and the timer reaches 立即领取.
        backend().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(10)));
        advance(Duration.ofMinutes(10));
        await("the box", () -> text(home, R.id.tv_time).equals("立即领取"));
        click(home, R.id.rl_box);
        reward(home, "恭喜！获得30金币");
        // 60 = two boxes of 30.
        assertEquals(60, backend().coins(user()));
    }

    @Test public void mealTimeCheckIn() {
        // Offsets the backend clock by the gap between now and 12:30 today, so the server sees a
        // lunchtime visit. At 09:00 the offset is +3h30m; at 15:00 it is −2h30m.
        backend().setClock(Clock.offset(Clock.systemDefaultZone(),
                Duration.between(LocalDateTime.now(), LocalDate.now().atTime(12, 30))));
        HomeActivity home = welfare("13800001005");
        tap(home, "领午餐");
        reward(home, "恭喜！获得30金币");
        // breakfast was missed: taken after a reward ad
        await("the make-up", () -> findText(home, "补领") != null);
        tap(home, "补领");
        watchAd(home);
        reward(home, "恭喜！获得20金币");
        // 50 = 30 for lunch + 20 for the make-up.
        assertEquals(50, backend().coins(user()));
    }

    @Test public void contentTasksGoToTheirTab() {
        HomeActivity home = welfare("13800001006");
        // buttons and titles are parallel arrays: the i-th button must open Recommend with the
        // i-th tab title selected, so the two must change together.
        int[] buttons = {R.id.weekSignin, R.id.gotoWatchShortVideo, R.id.gotoDz, R.id.gotoCollect, R.id.gotoShare,
                R.id.gotoNovel, R.id.gotoComics};
        String[] titles = {"短剧", "短剧", "短剧", "短剧", "短剧", "小说", "漫画"};
        for (int i = 0; i < buttons.length; i++) {
            // Each click moves Home to the Recommend fragment, so the loop returns to the welfare
            // tab on every pass.
            tab(home, 2);
            click(home, buttons[i]);
            assertSame(home.recommendFragment, home.currentFragment);
            assertEquals(titles[i], home.recommendFragment.tabTitles[home.recommendFragment.binding.tabLayout.getSelectedTabPosition()]);
        }
        tab(home, 2);
        click(home, R.id.gotoUserInfo);
        assertTrue(next(home) instanceof UserInfoActivity);
    }

    @Test public void rulesIncomeAndWithdraw() {
        HomeActivity home = welfare("13800001007");
        tap(home, "规则");
        Activity rules = next(home);
        assertEquals("活动规则", text(rules, R.id.title));
        // The rules page is given HTML through loadDataWithBaseURL, so the test polls the shadow
        // WebView until that data holds the rules heading.
        await("the rules", () -> shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("活动规则："));
        click(home, R.id.v_money);
        assertTrue(next(home) instanceof MyIncomeActivity);
        tap(home, "提现");
        assertTrue(next(home) instanceof TXActivity);
    }

    @Test public void hotShortDramas() {
        HomeActivity home = welfare("13800001008");
        assertEquals("看以下5部剧累计60分钟可获得", text(home, R.id.videoTitle));
        assertEquals("再看60分钟可领100金币", text(home, R.id.videoTip));
        // Each drama is reported as 600000 ms long, so playback has a length to run against.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        tapRow(home, "逆风翻盘");
        Activity[] player = new Activity[1];
        await("the drama", () -> (player[0] = next(home)) != null);
        // The player stores the opened drama's id in the static movieId, and this drama must have
        // id 1.
        assertEquals(1, LocalShortVideoActivity.movieId);
        // leaving the player offers the hot dramas: stay, then leave
        player[0].onBackPressed();
        await("the offer", () -> findText(player[0], "看剧累计60分钟，得100金币可提现") != null);
        tap(player[0], "继续观看");
        assertFalse(player[0].isFinishing());
        player[0].onBackPressed();
        await("the offer", () -> findText(player[0], "看更多") != null);
        tap(player[0], "看更多");
        assertTrue(player[0].isFinishing());
    }

    @Test public void floatingCoinIcon() {
        HomeActivity home = welfare("13800001009");
        // An hour-long media length keeps the drama playing through the five simulated minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        tapRow(home, "逆风翻盘");
        Activity[] player = new Activity[1];
        await("the drama", () -> (player[0] = next(home)) != null);
        // the icon counts each minute of watching; five minutes earn the first coins
        await("the icon", () -> player[0].findViewById(R.id.gotoFl) != null);
        assertEquals(View.VISIBLE, player[0].findViewById(R.id.circle).getVisibility());
        for (int minute = 1; minute <= 5; minute++) {
            // watched is a final copy of the loop counter so the lambda can capture it. Each
            // minute is waited for in turn until the backend's SHORT count for today matches it.
            int watched = minute;
            await("minute " + minute, () -> {
                advance(Duration.ofSeconds(1));
                return backend().today(user(), "SHORT") == watched;
            });
        }
        // The fifth minute earns 10 coins, announced by a toast.
        await("the coins", () -> "恭喜获得10金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, backend().coins(user()));
        // it leads to the welfare tab; its close mark takes it away
        click(player[0], R.id.gotoFl);
        assertTrue(home.currentFragment instanceof MoneyFragment);
        click(player[0], R.id.close);
        assertNull(player[0].findViewById(R.id.gotoFl));
    }

    @Test public void visitorIsSentToLogin() {
        // A null phone opens the app without logging in.
        HomeActivity home = welfare(null);
        tap(home, "签到");
        assertTrue(next(home) instanceof LoginCenterActivity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
