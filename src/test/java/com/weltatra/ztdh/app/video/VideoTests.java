package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.cast.dlna.dmc.DLNACastService;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;
import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the video tests share: the app opened to Home, the media player's side (nothing decodes
 * video here, so every source the app hands a player "plays" a minute-long video, and what it was
 * asked to play is kept), and the signed-in user.
 */
final class VideoTests {
    /** The sources the app handed to media players, in order (a file of its video cache as its source). */
    static final List<String> played = new CopyOnWriteArrayList<>();
    /** The sources that players were handed as files of the app's video cache. */
    static final Set<String> cached = ConcurrentHashMap.newKeySet();
    /** Sources that fail to play the next time a player is given them. */
    static final Set<String> failing = ConcurrentHashMap.newKeySet();

    private VideoTests() {
    }

    /** Opens the app (agreement accepted before) and follows it to Home. */
    static HomeActivity home() {
        return home(null);
    }

    /** Opens the app signed in as the account of this phone (a visitor when null) and follows it to Home. */
    static HomeActivity home(String phone) {
        played.clear();
        failing.clear();
        cached.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String url = source(text(source));
            played.add(url);
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60_000, 0);
            if (failing.remove(url)) {
                video.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
            }
            return video;
        });
        setUp(true);
        // the preload entries start anew: a pager of an earlier test may have stopped mid-swipe, which pauses them
        app.cache.proxy.CacheProxy.instance = null;
        if (phone != null) {
            helper.AdParams.saveToken(PreferenceManager.getDefaultSharedPreferences(app()), backend().loginAs(phone));
        }
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> {
            advance(Duration.ofSeconds(1));
            return (home[0] = next(splash)) != null;
        });
        await("the tabs", () -> ((HomeActivity) home[0]).currentFragment != null);
        awaitRecommendPages((HomeActivity) home[0]);
        return (HomeActivity) home[0];
    }

    /** Opens Home's first tab and waits for the hot feed to play its first drama. */
    static HomeLocalFragment feeds(HomeActivity home) {
        tap(home, "首页");
        await("the hot feed", () -> lastPlayed().endsWith("media/short/1/1.mp4"));
        return (HomeLocalFragment) home.tabFragments[0];
    }

    /** Taps a view of the overlay of the page that plays. */
    static void tapOverlay(TikTokView overlay, int id) {
        overlay.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows the given text (AppTestSupport.tapRow) once the screen is laid out. */
    static void tapShown(Activity activity, String text) {
        tapRow(laidOut(activity), text);
    }

    /** Closes the full-screen ad that covers the screen (the ad stand-in's corner mark). */
    static void closeFullScreenAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View ad = content.getChildAt(content.getChildCount() - 1);
        View close = ((ViewGroup) ad).getChildAt(1);
        assertEquals("×", ((TextView) close).getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen that the given one started last, started in turn, with its controller (to take
     * it through its life later); null when it started none.
     */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // on a device the first frame comes before the answers of the network
        backend().hold(true);
        try {
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
            laidOut(controller.get());
            return controller;
        } finally {
            backend().hold(false);
        }
    }

    /**
     * Lays the screen out as its first frame does. Frames come only as the test's clock moves, so
     * an answer of the backend could otherwise reach a screen that was never laid out (pagers have
     * no pages then), which doesn't happen on a device.
     */
    static <T extends Activity> T laidOut(T activity) {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return activity;
    }

    /** Waits as await does, while the app's clock runs on (delayed starts, frames, playback). */
    static void until(String what, BooleanSupplier condition) {
        await(what, () -> {
            advance(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Opens a film from the film tab of 精选 (the recommend tab) and waits for its detail. */
    static ActivityController<VideoDetailActivity> film(HomeActivity home, String name) {
        // the casting service the film player binds (the system binds it on a device)
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DLNACastService.class),
                Robolectric.setupService(DLNACastService.class).onBind(null));
        tap(home, "精选");
        RecommendFragment page = home.recommendFragment;
        await("the film tab", () -> page.tabTitles != null && Arrays.asList(page.tabTitles).contains("电影"));
        page.binding.tabLayout.getTabAt(Arrays.asList(page.tabTitles).indexOf("电影")).select();
        await(name, () -> findText(home, name) != null);
        tapShown(home, name);
        ActivityController<VideoDetailActivity> screen = started(home, VideoDetailActivity.class);
        until("the film", () -> screen.get().detailBack != null && screen.get().playUrl != null);
        return screen;
    }

    /** Waits for what the backend or a background thread does, without running the app's main thread. */
    static void waitOff(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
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

    /** The backend's id of the user the app is signed in as. */
    static int userId() {
        return backend().userId(helper.AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app())));
    }

    /** The last source handed to a player, or "". */
    static String lastPlayed() {
        return played.isEmpty() ? "" : played.get(played.size() - 1);
    }

    /** The video that a file of the app's video cache (named after its URL) holds; other sources as they are. */
    private static String source(String url) {
        for (String video : backend().media()) {
            if (url.startsWith("file:") && url.endsWith("/" + DeviceIdProvider.hashFileName(video))) {
                cached.add(video);
                return video;
            }
        }
        return url;
    }

    private static String text(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
