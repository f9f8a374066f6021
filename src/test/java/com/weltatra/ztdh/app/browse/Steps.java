package com.weltatra.ztdh.app.browse;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the browse tests share: opening the app as a user does, tapping and reading the screens. */
final class Steps {
    private Steps() {
    }

    private static ActivityController<HomeActivity> home;

    /** Opens the app from its launcher (agreement, visitor account) and answers Home. */
    static HomeActivity home() {
        setUp(false);
        SplashActivity splash = launch(SplashActivity.class, null);
        tap(splash, "同意");
        Intent[] intent = new Intent[1];
        await("Home", () -> (intent[0] = started(splash)) != null);
        home = Robolectric.buildActivity(HomeActivity.class, intent[0]).setup().visible();
        // Home builds its tabs once the switch config has answered
        await("the tabs", () -> home.get().currentFragment != null);
        return home.get();
    }

    /** Closes Home, so that it no longer hears the app's events once the test is over. */
    static void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
            home = null;
        }
    }

    /** Taps the view that handles taps on the shown text under root (a tab, a row, a chip). */
    static void press(View root, String text) {
        View view = findTextIn(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the text shows under root. */
    static void shows(View root, String text) {
        await(text, () -> findTextIn(root, text) != null);
    }

    /** The screen the given one started last, not started itself (null if none). */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
