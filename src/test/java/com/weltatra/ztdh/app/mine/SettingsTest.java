/*
 * Checks the settings screen's rows for a logged-in account: the push switch, clearing the cache,
 * the filing link, and the rows that open the about and log-off screens. The static settings()
 * helper opens the screen from the Mine tab's right title icon, and YoungModeTest reuses it.
 */
package com.weltatra.ztdh.app.mine;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.mine.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;
import com.weltatra.ztdh.app.activity.setting.AboutusActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, from the Mine tab's gear. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Returns the activity that home started after the icon click. The cast fails if any screen
     * other than SettingActivity opened.
     */
    static SettingActivity settings(HomeActivity home) {
        MineTest.mine(home).binding.titleLayout.rightIv.performClick();
        return (SettingActivity) next(home);
    }

    @Test public void settingsRows() throws Exception {
        HomeActivity home = openApp("13800004001");
        SettingActivity settings = settings(home);
        // push off
        click(settings, R.id.btn_switch);
        // The push state is read from the default MMKV store under "pushEnable". With true as the
        // default, the check fails if the switch wrote nothing.
        assertFalse(MMKV.defaultMMKV().getBoolean("pushEnable", true));
        // clear the cache
        File cached = new File(settings.getCacheDir(), "cached.bin");
        // A 4096-byte file gives the clear something to delete, so the shown size has to drop to
        // 0K.
        Files.write(cached.toPath(), new byte[4096]);
        tapRow(settings, "清除缓存");
        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.tv_cache));
        // the filing link opens in a browser
        await("the filing", () -> text(settings, R.id.filling).startsWith("备案号"));
        click(settings, R.id.filling);
        Intent browse = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The browser intent must point at the backend's own address with "filing" appended.
        assertEquals(backend().url() + "filing", browse.getDataString());
        // about us; log off
        tapRow(settings, "关于我们");
        assertTrue(next(settings) instanceof AboutusActivity);
        tapRow(settings, "注销账号");
        assertTrue(next(settings) instanceof LogOffActivity);
    }
}
