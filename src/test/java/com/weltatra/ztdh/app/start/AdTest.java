package com.weltatra.ztdh.app.start;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;
import com.weltatra.ztdh.app.permission.App;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import helper.AdParams;

/** The splash, insert and banner ads the app shows, on the ad SDK stand-in, with their settings from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** Whether the backend recorded an ad event of this type (0 shown, 1 clicked). */
    static boolean recorded(int type) {
        for (Map<String, Object> record : backend().adRecords()) {
            if (((Number) record.get("type")).intValue() == type) {
                return true;
            }
        }
        return false;
    }

    /** Lets a browser answer links to this address. */
    static void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /** The full-screen ad covering the screen's content, or null. */
    static ViewGroup fullScreenAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return content.getChildCount() > 1 && findTextIn(last, "Ad") != null ? (ViewGroup) last : null;
    }

    /** Closes the full-screen ad through its corner mark. */
    static void closeFullScreenAd(Activity activity) {
        findTextIn(fullScreenAd(activity), "×").performClick();
        advance(Duration.ZERO);
    }

    @Test public void pictureSplashAd() {
        backend().setAdConfig("OPEN", "OPEN_APP_ID", "0");
        try {
            ShellTest.openHome().finish();
            int clicks = backend().adRecords().size();
            // the next start shows the server's picture, reports it, and counts down to the skip
            SplashActivity splash = launch(SplashActivity.class, null);
            await("picture shown", () -> backend().adRecords().size() > clicks);
            TextView skip = splash.findViewById(R.id.skip);
            // the first tick may come a frame after the start, so it shows 5s or 4s
            await("countdown", () -> skip.getText().toString().matches("[45]s"));
            int seconds = Integer.parseInt(skip.getText().toString().replace("s", ""));
            browserFor(backend().url() + "share?ad=1");
            ((ViewGroup) splash.findViewById(R.id.fm_content)).getChildAt(0).performClick();
            Intent link = ShellTest.started(Intent.ACTION_VIEW);
            assertEquals(backend().url() + "share?ad=1", link.getDataString());
            await("click reported", () -> recorded(1));
            // the skip can be used once the ad has shown long enough
            advance(Duration.ofSeconds(3));
            assertEquals((seconds - 3) + "s丨跳过", skip.getText().toString());
            skip.performClick();
            assertTrue(next(splash) instanceof HomeActivity);
        } finally {
            backend().setAdConfig("OPEN", "OPEN_APP_ID", "1");
        }
    }

    @Test public void insertAdBackFromBackground() {
        backend().setAdConfig("APP_INSERT", "START_UP", "-1");
        backend().setAdConfig("APP_INSERT", "INDEX", "-1");
        try {
            setUp(false);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            tap(splash.get(), "同意");
            Intent[] started = new Intent[1];
            await("Home", () -> AdParams.getAdIdConfig(PreferenceManager.getDefaultSharedPreferences(app())) != null
                    && (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup().visible();
            splash.pause().stop().destroy();
            advance(Duration.ofSeconds(1));
            assertNull(fullScreenAd(home.get()));

            // to the background and back: the insert ad covers the screen until it is closed
            home.pause().stop();
            home.restart().resume();
            await("insert ad", () -> fullScreenAd(home.get()) != null);
            assertTrue(App.instance.initialized);
            closeFullScreenAd(home.get());
            assertNull(fullScreenAd(home.get()));
            assertFalse(App.instance.initialized);
        } finally {
            backend().setAdConfig("APP_INSERT", "START_UP", "1");
            backend().setAdConfig("APP_INSERT", "INDEX", "1");
        }
    }

    @Test public void recommendInsertAds() {
        ShellTest.openHome();
        HomeActivity home = ShellTest.openHome();
        RecommendFragment recommend = home.recommendFragment;
        // at start-up, then the index ad once it is closed, again after INDEX minutes
        await("start-up ad", () -> recommend.startUpAd != null && fullScreenAd(home) != null);
        assertNull(recommend.indexAd);
        closeFullScreenAd(home);
        await("index ad", () -> recommend.indexAd != null && fullScreenAd(home) != null);
        assertEquals(60, recommend.adCountdown, 2);
        closeFullScreenAd(home);
        assertNull(fullScreenAd(home));
        // a config without START_UP and INDEX values schedules no ad
        backend().setAdConfig("APP_INSERT", "START_UP", "");
        backend().setAdConfig("APP_INSERT", "INDEX", "");
        try {
            HomeActivity again = ShellTest.openHome();
            await("the user", () -> again.recommendFragment != null && again.recommendFragment.userInfo != null);
            advance(Duration.ofSeconds(1));
            assertNull(fullScreenAd(again));
        } finally {
            backend().setAdConfig("APP_INSERT", "START_UP", "1");
            backend().setAdConfig("APP_INSERT", "INDEX", "1");
        }
    }

    @Test public void bannersClose() {
        // Mine: the server's picture, reported, opening its link, closable
        HomeActivity home = ShellTest.openHome();
        tap(home, "我的");
        View mine = home.currentFragment.getView();
        View banner = mine.findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ImageView picture = (ImageView) ((ViewGroup) mine.findViewById(R.id.content)).getChildAt(0);
        await("shown reported", () -> recorded(0));
        browserFor(backend().url() + "share?ad=3");
        picture.performClick();
        assertEquals(backend().url() + "share?ad=3", ShellTest.started(Intent.ACTION_VIEW).getDataString());
        await("click reported", () -> recorded(1));
        mine.findViewById(R.id.iv_closead).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // the collect page: its picture banner under the list, closable
        tap(home, "追剧");
        CollectHomement collects = home.collectFragment.collectPage;
        await("collect banner", () -> { // a footer of the list: on the next layout pass
            advance(Duration.ofMillis(20));
            return collects.adContainer != null && collects.adContainer.getChildCount() > 0 && collects.bannerRoot.isAttachedToWindow();
        });
        collects.closeAdView.performClick();
        advance(Duration.ZERO);
        assertFalse(collects.bannerRoot.isAttachedToWindow());

        // a novel's detail: the SDK banner, closed by the page's close mark
        Intent intent = new Intent(app(), BookDetailActivity.class).putExtra("id", 21).putExtra("typeId", "N1");
        BookDetailActivity book = launch(BookDetailActivity.class, intent);
        ViewGroup bookBanner = book.findViewById(R.id.fm_content);
        await("banner", () -> findTextIn(bookBanner, "Ad") != null);
        book.findViewById(R.id.iv_closead).performClick();
        assertEquals(0, bookBanner.getChildCount());
    }
}
