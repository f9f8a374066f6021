package com.weltatra.ztdh.app.account;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.library.net.http.ApiFactory;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.view.CodeEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import helper.AdParams;

/** Logging in, from the Mine tab of a visitor. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Splash, Home, the Mine tab, then the login center a visitor is sent to. */
    static LoginCenterActivity openLoginCenter() {
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        assertTrue(home[0] instanceof HomeActivity);
        tap(home[0], "我的");
        await("the Mine tab", () -> findText(home[0], "点击登录") != null);
        tapRow(home[0], "点击登录");
        return (LoginCenterActivity) next(home[0]);
    }

    static String token() {
        return AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app()));
    }

    @Test public void phoneAndSmsCode() {
        LoginCenterActivity center = openLoginCenter();
        // the agreement must be ticked first
        tap(center, "手机号登录");
        assertEquals("请同意勾选协议", lastToast());
        assertNull(next(center));
        ((CheckBox) center.findViewById(R.id.ck_box)).setChecked(true);
        tap(center, "手机号登录");
        LoginPhoneActivity phone = (LoginPhoneActivity) next(center);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13812340001");
        tap(phone, "获取验证码");
        Activity[] code = new Activity[1];
        await("the code page", () -> (code[0] = next(phone)) != null);
        LoginPasswordActivity page = (LoginPasswordActivity) code[0];
        String sms = backend().smsCode("13812340001");
        assertNotNull(sms);
        // the 60 s resend countdown runs
        await("the countdown", () -> findText(page, "59s") != null || findText(page, "58s") != null);
        page.countdownSeconds = 1;
        await("resend", () -> findText(page, "重新发送") != null);
        // a wrong code fails with the server's message
        CodeEditText field = page.findViewById(R.id.et_code);
        field.setText(sms.equals("000000") ? "111111" : "000000");
        await("the answer", () -> "验证码错误".equals(lastToast()));
        assertNull(next(page));
        field.setText(sms);
        Activity[] back = new Activity[1];
        await("Home", () -> (back[0] = next(page)) != null);
        assertTrue(back[0] instanceof HomeActivity);
        assertEquals(token(), ApiFactory.apiHeaderToken);
        assertNotEquals(0, backend().userId(token()));
        assertEquals(backend().userId(backend().loginAs("13812340001")), backend().userId(token()));
    }
}
