/*
 * Turns young mode on from settings with a four-digit password. It checks that the app is locked
 * to YoungActivity both at once and after a fresh start through the splash screen, then turns the
 * mode off. password() types a code into et_code and taps 确定, and serves both the set-password and
 * the close screens. The code set here is the one that closes the mode later.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import java.time.Duration;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Young (teenager) mode, from the settings' young row. */
@RunWith(RobolectricTestRunner.class)
public class YoungModeTest {
    private static void password(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        tap(screen, "确定");
    }

    @Test public void youngModeOnAndOff() {
        HomeActivity home = openApp("13800005001");
        SettingActivity settings = SettingsTest.settings(home);
        tapRow(settings, "青少年模式");
        YoungSettingPassActivity pass = (YoungSettingPassActivity) next(settings);
        // 确定 stays off until the four digits are typed
        assertFalse(pass.findViewById(R.id.tv_ok).isEnabled());
        ((EditText) pass.findViewById(R.id.et_code)).setText("123");
        // Three digits must still leave tv_ok disabled.
        assertFalse(pass.findViewById(R.id.tv_ok).isEnabled());
        password(pass, "1234");
        // the app is locked to the young-mode screen
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertTrue(next(pass) instanceof YoungActivity);
        // and stays so on the next start
        setUp(true);
        // A new start goes through SplashActivity, and the young-mode lock must survive it.
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] started = new Activity[1];
        // (the splash ad closes by itself)
        await("Home", () -> {
            advance(Duration.ofSeconds(1));
            return (started[0] = next(splash)) != null;
        });
        // The activity the splash started finishes at once and hands over to YoungActivity.
        assertTrue(started[0].isFinishing());
        YoungActivity young = (YoungActivity) next(started[0]);
        // a wrong password is refused; the right one opens the app again
        tap(young, "关闭青少年模式");
        YoungCloseActivity close = (YoungCloseActivity) next(young);
        password(close, "4321");
        assertEquals("密码错误请重试！", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no activity.
        assertNull(next(close));
        password(close, "1234");
        assertTrue(next(close) instanceof HomeActivity);
        // Closing with the right code leaves YOUNG_PASS empty in the default MMKV store.
        assertEquals("", com.tencent.mmkv.MMKV.defaultMMKV().getString("YOUNG_PASS", ""));
    }
}
