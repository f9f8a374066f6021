package com.weltatra.ztdh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * What the tests share: the backend stand-in (one per test JVM) with the app's base URL setting
 * pointed at it, waiting for the app's background requests, following the screens the app starts,
 * and finding views by their text.
 */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** The backend stand-in, started on first use. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = new BackendServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app at the backend stand-in; agreed says whether the agreement was accepted before. */
    public static void setUp(boolean agreed) {
        // Screens of earlier tests (another Application) hear no more events and leave the stack, and
        // their popup is no longer the one on screen.
        com.weltatra.ztdh.app.read.ActivityStack.activities.removeIf(ref -> {
            Object screen = ref.get();
            boolean stale = screen == null || ((Activity) screen).getApplication() != app();
            if (screen != null && stale) {
                org.simple.eventbus.EventBus.getDefault().unregister(screen);
            }
            return stale;
        });
        app.ui.ClickListenerHolder.listeners.currentPopup = null;
        // Each test is a device of its own (its own visitor), which the app reads at its start once agreed.
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                Long.toHexString(System.nanoTime()));
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("base_url", backend().url())
                .putBoolean("agree_agreement", agreed)
                .commit();
        if (agreed) {
            com.weltatra.ztdh.app.permission.App.initDeviceInfo(app());
        }
    }

    /** Runs the main looper until the condition holds (background requests post their answers there). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for Home's Recommend tab (shown first) to build its pages, the rankings among them, before a test leaves it. */
    public static void awaitRecommendPages(com.weltatra.ztdh.app.activity.HomeActivity home) {
        await("the Recommend pages", () -> home.recommendFragment.tabs != null && home.recommendFragment.tabs.size() > 1
                && ((com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment) home.recommendFragment.tabs.get(1)).binding != null);
    }

    /** Lets the app's clock run on (countdowns, delayed posts). */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts a screen the way the system does for the given intent. */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The screen that the given one started last, started in turn (null when it started none). */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose text is the given text, in the screen or its popups; null if none. */
    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the given text. */
    public static void tap(Activity activity, String text) {
        View view = findText(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest view that takes clicks among the one showing the given text and its parents (a row). */
    public static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** The same within the given view (a popup's content). */
    public static void tapRow(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast shown, or null. */
    public static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Signs the app in as the account of this phone (made if new), keeping its token as a login does. */
    public static String loginAs(String phone) {
        String token = backend().loginAs(phone);
        helper.AdParams.saveToken(PreferenceManager.getDefaultSharedPreferences(app()), token);
        return token;
    }

    /** The shown view whose text is the given text, within the given view; null if none. */
    public static View findTextIn(View root, String text) {
        return findText(root, text);
    }

    /** Destroys this test's screens still open, as leaving the app does, so that they take no more of its events. */
    public static void closeAll() {
        for (java.lang.ref.WeakReference<?> ref : new java.util.ArrayList<>(com.weltatra.ztdh.app.read.ActivityStack.activities)) {
            Object screen = ref.get();
            if (screen instanceof Activity && !((Activity) screen).isDestroyed() && ((Activity) screen).getApplication() == app()) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy((Activity) screen);
            }
        }
    }
}
