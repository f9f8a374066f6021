package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the video tests share: the app opened to Home, the media player's side (nothing decodes
 * video here, so every source the app hands a player "plays" a minute-long video, and what it was
 * asked to play is kept), and the signed-in user.
 */
final class VideoTests {
    /** The sources the app handed to media players, in order. */
    static final List<String> played = new CopyOnWriteArrayList<>();

    private VideoTests() {
    }

    /** Opens the app (agreement accepted before) and follows it to Home. */
    static HomeActivity home() {
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(text(source));
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        setUp(true);
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity[] home = new Activity[1];
        await("Home", () -> {
            advance(Duration.ofSeconds(1));
            return (home[0] = next(splash)) != null;
        });
        return (HomeActivity) home[0];
    }

    /** The backend's id of the user the app is signed in as. */
    static int userId() {
        return backend().userId(helper.AdParams.getToken(PreferenceManager.getDefaultSharedPreferences(app())));
    }

    /** The last source handed to a player, or "". */
    static String lastPlayed() {
        return played.isEmpty() ? "" : played.get(played.size() - 1);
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
