package com.weltatra.ztdh.app;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening the app: the agreement once, a visitor account, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test public void agreementThenVisitorThenHome() {
        setUp(false);
        SplashActivity splash = launch(SplashActivity.class, null);
        tap(splash, "同意");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("agree_agreement", false));
        Activity[] home = new Activity[1];
        await("Home", () -> (home[0] = next(splash)) != null);
        assertTrue(home[0] instanceof HomeActivity);
        // the visitor token the backend issued is kept and sent
        String token = helper.AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app()));
        assertNotEquals(0, backend().userId(token));
        assertEquals(token, com.library.net.http.ApiFactory.apiHeaderToken);
    }
}
