/*
 * Drives the app's login screens under Robolectric against the shared BackendServer from
 * AppTestSupport. Helpers walk Splash, Home, the Mine tab and the login center. Each test then
 * takes one route (SMS code, one-tap carrier login, WeChat with phone binding, account and
 * passcode, logout and account deletion) and checks the app's toasts and screens against the
 * backend's record of users and tokens. next and follow take started intents one at a time, so
 * each screen must be taken before the next one is looked for. closeAll after each test destroys
 * the screens still open.
 */
package com.weltatra.ztdh.app.account;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.library.net.http.ApiFactory;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import android.content.Intent;
import android.os.Bundle;

import java.time.Duration;
import app.ui.WxApi;
import com.weltatra.ztdh.app.view.CodeEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import helper.AdParams;

/** Logging in, from the Mine tab of a visitor. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After public void closeScreensLeftOpen() {
        closeAll();
    }

    /** Splash, Home, the Mine tab, then the login center a visitor is sent to. */
    static LoginCenterActivity openLoginCenter() {
        setUp(true);
        HomeActivity home = openHome();
        tap(home, "我的");
        // The visitor's card shows this text only once the Mine tab has loaded. tapRow then climbs
        // to the clickable row, because the text view itself may have no listener.
        await("the Mine tab", () -> findText(home, "点击登录") != null);
        tapRow(home, "点击登录");
        // If any other screen opens, the cast throws and the test fails there.
        return (LoginCenterActivity) next(home);
    }

    /** Splash, then Home (a signed-in start may show the splash ad first). */
    static HomeActivity openHome() {
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        // Each poll moves the looper clock on by a second, so splash delays and ad countdowns run
        // out. The found screen goes into an array because the lambda cannot assign a local.
        await("Home", () -> {
            advance(Duration.ofSeconds(1));
            // next launches what it finds, so polling stops as soon as it returns a screen.
            // Calling it again would look for a further start.
            return (home[0] = next(splash)) != null;
        });
        HomeActivity shown = (HomeActivity) home[0];
        // Tests that tap tabs need the first tab fragment in place.
        await("the tabs", () -> shown.currentFragment != null);
        return shown;
    }

    /** The screen the given one starts next, once it does. */
    static Activity follow(Activity from) {
        Activity[] to = new Activity[1];
        // await throws an AssertionError naming the source screen if nothing starts within its
        // time limit.
        await("the next screen after " + from.getClass().getSimpleName(), () -> (to[0] = next(from)) != null);
        return to[0];
    }

    /**
     * setChecked changes the box directly, so only checked-change listeners run, not click
     * listeners.
     */
    static void tick(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.ck_box)).setChecked(true);
    }

    /**
     * Reads the token from default preferences, the same store that loginAs writes to.
     */
    static String token() {
        return AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app()));
    }

    @Test public void phoneAndSmsCode() throws InterruptedException {
        LoginCenterActivity center = openLoginCenter();
        // the agreement must be ticked first
        tap(center, "手机号登录");
        // tap idles the main looper, so the toast is already there when it is read.
        assertEquals("请同意勾选协议", lastToast());
        // null means the refused tap started no screen.
        assertNull(next(center));
        tick(center);
        tap(center, "手机号登录");
        LoginPhoneActivity phone = (LoginPhoneActivity) next(center);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("19112340001");
        tap(phone, "获取验证码");
        // The code request goes through the backend, so the next page is polled for rather than
        // read at once.
        LoginPasswordActivity page = (LoginPasswordActivity) follow(phone);
        // The backend records the code it would have texted. A non-null value shows the request
        // reached it.
        assertNotNull(backend().smsCode("19112340001"));
        // the resend label counts 60 s down, then offers to send again; it ticks on a java.util.Timer
        // (the wall clock, which advance doesn't move), so the test waits the minute out, the looper along
        long opened = System.currentTimeMillis();
        TextView resend = page.findViewById(R.id.tv_resend);
        // Either value is accepted because one tick may pass before the first check.
        await("the countdown", () -> findText(page, "59s") != null || findText(page, "58s") != null);
        int left = 60;
        // Each pass reads the seconds and requires them never to rise (59, 58, 58 is fine; 58 then
        // 59 fails). It gives up after 90 s of wall time. It sleeps 100 ms so the Timer can tick,
        // then advances the looper so the label updates that were posted get run.
        while (!"重新发送".contentEquals(resend.getText())) {
            int now = Integer.parseInt(resend.getText().toString().replace("s", ""));
            assertTrue(now + "s after " + left + "s", now <= left);
            left = now;
            assertTrue("the countdown ends", System.currentTimeMillis() - opened < 90_000);
            Thread.sleep(100);
            advance(Duration.ofMillis(100));
        }
        // At least 58 real seconds must have passed, so the countdown was not cut short.
        assertTrue(System.currentTimeMillis() - opened >= 58_000);
        // sent again, the countdown starts over
        tap(page, "重新发送");
        await("the countdown again", () -> findText(page, "59s") != null || findText(page, "58s") != null);
        // Read after the resend, which may have issued a new code.
        String sms = backend().smsCode("19112340001");
        // a wrong code fails with the server's message
        CodeEditText field = page.findViewById(R.id.et_code);
        // Picks a code that differs from the real one: "111111" if the real code is "000000", else
        // "000000". No button is tapped, because the field submits once it is filled.
        field.setText(sms.equals("000000") ? "111111" : "000000");
        await("the answer", () -> "验证码错误".equals(lastToast()));
        assertNull(next(page));
        field.setText(sms);
        assertTrue(follow(page) instanceof HomeActivity);
        // The static header token must equal the saved one, so later requests carry the new login.
        assertEquals(token(), ApiFactory.apiHeaderToken);
        assertNotEquals(0, backend().userId(token()));
        // loginAs on the same phone gives the same user, so the SMS login used that phone's
        // account.
        assertEquals(backend().userId(backend().loginAs("19112340001")), backend().userId(token()));
    }

    @Test public void oneTap() {
        LoginCenterActivity center = openLoginCenter();
        tick(center);
        tap(center, "本机号码一键登录");
        // tapped before the token has come (the button is under the loading page then), it asks
        // for the token again and starts nothing
        backend().hold(true);
        NewLoginPhoneActivity oneTap;
        try {
            oneTap = (NewLoginPhoneActivity) next(center);
            tick(oneTap);
            oneTap.findViewById(R.id.tv_login).performClick();
            assertEquals("初始化未完成，请稍等", lastToast());
            assertNull(next(oneTap));
        } finally {
            backend().hold(false);
        }
        // Once released, the setup completes and announces itself with this toast.
        await("the one-tap SDK set up", () -> "初始化完成".equals(lastToast()));
        // the carrier knows this device's number by the token the backend issued
        backend().setQuickLoginPhone(oneTap.tokenBack.Model, "13812340002");
        tap(oneTap, "本机号码一键登录");
        assertTrue(follow(oneTap) instanceof HomeActivity);
        // The signed-in user is the one for that number.
        assertEquals(backend().userId(backend().loginAs("13812340002")), backend().userId(token()));
    }

    /** WeChat answering the login request with an authorisation code, as it does, to WXEntryActivity. */
    static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks a granted login. The code is what the backend exchanges for a WeChat
        // account, so the same code string later means the same account.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "niu_niu_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        // The message is addressed to this package and carries the app id and token key that the
        // SDK's channel expects.
        args.content = "weixin://sendresp?appid=" + WxApi.APP_ID;
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        // This starts the app's entry activity from the application context, so next finds it
        // among the application's started intents.
        MMessageActV2.send(app(), args);
    }

    /** A WeChat login whose account has no phone binds one; the code page it leads to. */
    static WxBindPasswordActivity wechatThenBind(LoginCenterActivity center, String wxCode, String phone) {
        tick(center);
        tap(center, "微信登录");
        wechatAnswers(wxCode);
        // WXEntryActivity starts first; the bind page comes after it, so the two follows must run
        // in this order.
        assertTrue(follow(center) instanceof WXEntryActivity);
        WxBindPhoneActivity bind = (WxBindPhoneActivity) follow(center);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        tap(bind, "获取验证码");
        return (WxBindPasswordActivity) follow(bind);
    }

    @Test public void weChatThenBindPhone() {
        WxBindPasswordActivity code = wechatThenBind(openLoginCenter(), "wx-code-1", "13812340003");
        ((CodeEditText) code.findViewById(R.id.et_code)).setText(backend().smsCode("13812340003"));
        assertTrue(follow(code) instanceof HomeActivity);
        // The token now saved by the app must belong to the phone that was bound.
        int user = backend().userId(token());
        assertEquals(backend().userId(backend().loginAs("13812340003")), user);
        // Home came up in a cleared task
        closeAll();
        // the same WeChat account logs in again straight to Home, its phone bound
        LoginCenterActivity center = launch(LoginCenterActivity.class, new Intent(app(), LoginCenterActivity.class));
        tick(center);
        tap(center, "微信登录");
        wechatAnswers("wx-code-1");
        // The first start is WXEntryActivity, which is skipped here.
        follow(center);
        assertTrue(follow(center) instanceof HomeActivity);
        // The same code leads to the same user as before.
        assertEquals(user, backend().userId(token()));
        closeAll();
        // another WeChat account asking for a phone bound elsewhere gets the conflict dialog
        code = wechatThenBind(launch(LoginCenterActivity.class, new Intent(app(), LoginCenterActivity.class)), "wx-code-2", "13812340003");
        ((CodeEditText) code.findViewById(R.id.et_code)).setText(backend().smsCode("13812340003"));
        WxBindPasswordActivity page = code;
        // The phone is already bound to the first WeChat account, so the server refuses it and the
        // dialog appears.
        await("the conflict dialog", () -> findText(page, "该手机号已绑定其他账号") != null);
        // a tap outside it (on the popup's backdrop) leaves it up
        android.view.ViewGroup decor = (android.view.ViewGroup) page.getWindow().getDecorView();
        // The decor's last child is the popup's backdrop. Clicking it must not dismiss the dialog.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        assertNotNull(findText(page, "该手机号已绑定其他账号"));
        tap(page, "确定");
        // Confirming closes the code page itself, not only the dialog.
        assertTrue(page.isFinishing());
    }

    @Test public void agreementFirstAndItsPages() {
        LoginCenterActivity center = openLoginCenter();
        // None of the three entries may start a screen before the agreement is ticked.
        for (String entry : new String[] {"本机号码一键登录", "微信登录", "手机号登录"}) {
            tap(center, entry);
            assertEquals("请同意勾选协议", lastToast());
            assertNull(next(center));
        }
        tap(center, "《用户协议》");
        Activity page = next(center);
        // The page's type extra picks its content: "PAID" for the user agreement and "AGENT" for
        // the privacy policy.
        assertEquals("PAID", page.getIntent().getStringExtra("type"));
        assertNotNull(findText(page, "用户协议"));
        tap(center, "《隐私政策》");
        page = next(center);
        assertEquals("AGENT", page.getIntent().getStringExtra("type"));
        assertNotNull(findText(page, "隐私政策"));
        // the phone page comes ticked; unticked it sends no code
        tick(center);
        tap(center, "手机号登录");
        LoginPhoneActivity phone = (LoginPhoneActivity) next(center);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13812340009");
        ((CheckBox) phone.findViewById(R.id.ck_box)).setChecked(false);
        // Unticking swaps in this hint.
        assertNotNull(findText(phone, "请阅读并勾选协议"));
        tap(phone, "获取验证码");
        assertEquals("请同意勾选协议", lastToast());
        // No recorded code shows the request never reached the backend.
        assertNull(backend().smsCode("13812340009"));
        tap(phone, "《用户协议》");
        assertEquals("PAID", next(phone).getIntent().getStringExtra("type"));
        // so does the one-tap page
        tap(center, "本机号码一键登录");
        NewLoginPhoneActivity oneTap = (NewLoginPhoneActivity) next(center);
        // The button text is awaited because the page fills its views after it starts.
        await("the one-tap page", () -> findText(oneTap, "本机号码一键登录") != null);
        tap(oneTap, "本机号码一键登录");
        assertEquals("请同意勾选协议", lastToast());
        assertNull(next(oneTap));
    }

    @Test public void referralIdSentWithLogin() {
        int inviter = backend().userId(backend().loginAs("13812340010"));
        int coins = backend().coins(inviter);
        // The inviter's id is stored under "recommend" before login, so the login request can
        // carry it.
        MMKV.defaultMMKV().putString("recommend", String.valueOf(inviter));
        LoginCenterActivity center = openLoginCenter();
        tick(center);
        tap(center, "本机号码一键登录");
        NewLoginPhoneActivity oneTap = (NewLoginPhoneActivity) next(center);
        await("the one-tap SDK set up", () -> oneTap.tokenBack != null);
        backend().setQuickLoginPhone(oneTap.tokenBack.Model, "13812340011");
        tick(oneTap);
        tap(oneTap, "本机号码一键登录");
        assertTrue(follow(oneTap) instanceof HomeActivity);
        // Only the inviter's coin balance is compared, so any rise counts as the referral reward.
        assertTrue(backend().coins(inviter) > coins);
        // The stored id is cleared after use, so a later login does not send it again.
        assertEquals("", MMKV.defaultMMKV().getString("recommend", ""));
    }

    /** Account login has no starter in the app (nothing opens LoginAccountActivity): started as its own screen. */
    @Test public void accountRegisterResetAndLogin() {
        // Runs setUp and starts the app. The account screen is then launched on its own.
        openHome();
        LoginAccountActivity login = launch(LoginAccountActivity.class, new Intent(app(), LoginAccountActivity.class));
        tap(login, "没有账号，去注册");
        LoginAccountRegistActivity register = (LoginAccountRegistActivity) next(login);
        // Inputs that fail the local checks get their toast straight after the tap. "user1" has 5
        // characters and fails the six-character minimum. "12345" has five digits and fails the
        // six-digit passcode rule. Only then is the agreement checked.
        fill(register, "user1", "secret1", "123456");
        tap(register, "注册");
        assertEquals("账户长度至少为6位", lastToast());
        fill(register, "user001", "secret1", "12345");
        tap(register, "注册");
        assertEquals("密码口令为6位数字", lastToast());
        fill(register, "user001", "secret1", "123456");
        tap(register, "注册");
        assertEquals("请同意勾选协议", lastToast());
        tick(register);
        tap(register, "注册");
        // The register page finishes once the backend accepts the account.
        await("registered", register::isFinishing);
        assertEquals("注册成功", lastToast());
        // reset the password with the passcode
        tap(login, "忘记密码");
        LoginAccountFrogetPassActivity reset = (LoginAccountFrogetPassActivity) next(login);
        fill(reset, "user001", "secret2", "654321");
        tap(reset, "确认修改");
        // The backend checks the passcode, so its answer is awaited.
        await("the answer", () -> "密码口令错误".equals(lastToast()));
        fill(reset, "user001", "secret2", "123456");
        tap(reset, "确认修改");
        await("reset", reset::isFinishing);
        // The old password must fail after the reset.
        fill(login, "user001", "secret1", null);
        tap(login, "登录");
        await("the answer", () -> "账号或密码错误".equals(lastToast()));
        fill(login, "user001", "secret2", null);
        tap(login, "登录");
        assertTrue(follow(login) instanceof HomeActivity);
        assertEquals(token(), ApiFactory.apiHeaderToken);
        assertNotEquals(0, backend().userId(token()));
    }

    static void fill(Activity screen, String account, String password, String passcode) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        // The login screen passes null, which leaves any passcode field untouched.
        if (passcode != null) {
            ((EditText) screen.findViewById(R.id.et_pass_auth)).setText(passcode);
        }
    }

    /** Settings, from the Mine tab of Home. */
    static SettingActivity openSettings(HomeActivity home) {
        tap(home, "我的");
        MineFragment mine = (MineFragment) home.tabFragments[4];
        // A non-zero userType means the signed-in user's info has loaded into the tab.
        await("the Mine tab", () -> mine.userInfo != null && mine.userInfo.userType != 0);
        // The right-hand icon of Mine's title bar opens Settings.
        mine.binding.titleLayout.rightIv.performClick();
        return (SettingActivity) next(home);
    }

    @Test public void logOutThenLogOff() {
        loginAs("13812340012");
        HomeActivity home = openHome();
        SettingActivity settings = openSettings(home);
        // Kept now because logging out replaces the saved token.
        String member = token();
        tap(settings, "退出登录");
        await("a visitor again", settings::isFinishing);
        assertEquals("已退出登录", lastToast());
        // A userId of 0 means the backend no longer knows the old token.
        assertEquals(0, backend().userId(member));
        assertNotEquals(member, token());
        assertNotEquals(0, backend().userId(token()));
        // The new token belongs to a fresh visitor, not to the phone's account.
        assertNotEquals(backend().userId(token()), backend().userId(backend().loginAs("13812340012")));
        // back on Mine the card is the visitor's
        tap(home, "精选");
        tap(home, "我的");
        await("the visitor's card", () -> findText(home, "点击登录") != null);
        // deleting the account from the log-off page
        loginAs("13812340013");
        settings = openSettings(openHome());
        member = token();
        int user = backend().userId(member);
        tapRow(settings, "注销账号");
        LogOffActivity logOff = (LogOffActivity) next(settings);
        tap(logOff, "确认注销");
        await("logged off", () -> "注销成功".equals(lastToast()));
        // After deletion the app leads to the one-tap login page.
        assertTrue(follow(logOff) instanceof NewLoginPhoneActivity);
        assertEquals(0, backend().userId(member));
        assertNotEquals(0, backend().userId(token()));
        // Logging that phone in again gives a new user id, so the old account is gone.
        assertNotEquals(user, backend().userId(backend().loginAs("13812340013")));
    }
}
