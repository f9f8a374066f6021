/*
 * Robolectric tests that open one film in VideoDetailActivity from the home screen and drive it
 * through the app's real views, checking the played media URLs, the activity's fields and the
 * backend's records. Each test waits on conditions with until or waitOff instead of fixed sleeps,
 * and advances the clock to simulate watching. The "movie_ad_time" value in MMKV is shared state:
 * it is set before every test and overwritten by the ad-gate test. The speed test swaps in
 * SpeedMediaPlayer, so the player's speed can be read back.
 */
package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.video.VideoTests.*;
import static org.junit.Assert.*;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import app.ui.ClickListenerHolder;
import app.ui.VideoSharePopupView;
import standin.TvStandIn;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The film player, opened from the film tab: 山河故人 has three episodes on 线路一 and 线路三. An ad
 * was just watched, so the watch-ad gate (every 30 minutes) stays away unless a test clears that.
 * Casting goes to the TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmPlayerTest {
    /**
     * Path prefix of this film's media; the suffix is "<source>/<episode>.mp4", e.g. MEDIA +
     * "3/1.mp4" is episode 1 on source 3 (线路三).
     */
    private static final String MEDIA = "media/play/12/";

    /**
     * Must run before film() opens the activity, since the gate reads this timestamp when the
     * player starts.
     */
    @Before public void adJustWatched() {
        MMKV.defaultMMKV().putLong("movie_ad_time", System.currentTimeMillis());
    }

    /**
     * JUnit runs this after every test, failed ones included, so the next test does not start with
     * this one's screens still open.
     */
    @After public void leave() {
        closeAll();
    }

    @Test public void sourcesEpisodesSortNextEpisodeAndResume() {
        VideoDetailActivity film = film(home(), "山河故人").get();
        until("episode 1", () -> lastPlayed().endsWith(MEDIA + "1/1.mp4"));
        // The count label reflects the three episodes the backend lists for this film.
        assertEquals("3集", film.mViewBinding.tvCount.getText().toString());

        // 20 s in, another source; back on the first, it goes on from there
        advance(Duration.ofSeconds(20));
        // Switching source restarts at episode 1 of that source, so the URL becomes MEDIA +
        // "3/1.mp4".
        tapShown(film, "线路三");
        until("线路三", () -> lastPlayed().endsWith(MEDIA + "3/1.mp4"));
        tapShown(film, "线路一");
        // A position of at least 20_000 ms shows source one resumed from the 20 s mark rather than
        // starting again at 0.
        until("线路一 again", () -> lastPlayed().endsWith(MEDIA + "1/1.mp4") && film.mViewBinding.player.getCurrentPosition() >= 20_000);

        // an episode picked, the episode sheet turned around
        tapShown(film, "第2集");
        until("episode 2", () -> lastPlayed().endsWith(MEDIA + "1/2.mp4"));
        // Opens the episode sheet; its 倒序 option reverses the list, so the first item becomes 第3集
        // instead of 第1集.
        film.mViewBinding.llCount.performClick();
        tapShown(film, "倒序");
        assertEquals("第3集", film.getSourceBottomPopup().getEpisodeItems().get(0).getType());

        // played to its end, the next episode follows
        advance(Duration.ofSeconds(61));
        until("episode 3", () -> lastPlayed().endsWith(MEDIA + "1/3.mp4"));
        // episodeIndex counts from 1: episode 3 is index 3.
        assertEquals(3, film.episodeIndex);
    }

    @Test public void theOtherEngineIsTriedOnAnError() {
        HomeActivity home = home();
        // Any URL in failing errors when played, so the first engine fails on episode 1 and the
        // test expects the same URL to be opened a second time.
        failing.add(backend().url() + MEDIA + "1/1.mp4");
        VideoDetailActivity film = film(home, "山河故人").get();
        until("the second engine", () -> played.stream().filter(u -> u.endsWith(MEDIA + "1/1.mp4")).count() == 2
                && film.mViewBinding.player.isPlaying());
        // After the fallback, playerFactoryType is 1, and the value is then saved under
        // "playerFactory" so later starts use the same engine.
        assertEquals(1, film.playerFactoryType);
        until("kept", () -> PreferenceManager.getDefaultSharedPreferences(app()).getInt("playerFactory", 0) == 1);
    }

    @Test public void castToATvAndStop() throws Exception {
        // try-with-resources closes the TV when the test ends, even if an assertion fails.
        try (TvStandIn tv = TvStandIn.start("客厅电视")) {
            VideoDetailActivity film = film(home(), "山河故人").get();
            until("episode 1", () -> lastPlayed().endsWith(MEDIA + "1/1.mp4"));
            film.findViewById(R.id.yj_cast).performClick();
            until("the TV found", () -> findText(film, "客厅电视") != null);
            tapShown(film, "客厅电视");
            waitOff("the TV plays", () -> tv.getState() == TvStandIn.State.PLAYING);
            // The TV receives the exact URL the film was playing, and the phone's own player is
            // paused while it casts.
            assertEquals(film.playUrl, tv.getUrl());
            assertTrue(film.playUrl.endsWith(MEDIA + "1/1.mp4"));
            assertFalse(film.mViewBinding.player.isPlaying());

            // Leaving the cast stops playback on the TV and resumes it on the phone.
            tapShown(film, "退出投屏");
            waitOff("the TV stopped", () -> tv.getState() == TvStandIn.State.STOPPED);
            until("the film plays on here", () -> film.mViewBinding.player.isPlaying());
        }
    }

    /**
     * SpeedMediaPlayer replaces Robolectric's MediaPlayer shadow for this test only, so setting
     * the speed sticks and getSpeed can return it.
     */
    @Test @Config(shadows = SpeedMediaPlayer.class) public void speedScaleAndFullscreen() throws Exception {
        VideoDetailActivity film = film(home(), "山河故人").get();
        VideoView player = film.mViewBinding.player;
        until("episode 1", player::isPlaying);
        film.findViewById(R.id.yj_speed).performClick();
        findTextIn(film.getBottomPopup(), "0.75X").performClick();
        findTextIn(film.getBottomPopup(), "填充").performClick();
        assertEquals(0.75f, player.getSpeed(), 0.001f);
        // The scale type is read by reflection from BaseVideoView's mCurrentScreenScaleType field;
        // 填充 is expected to set it to center-crop.
        Field scale = BaseVideoView.class.getDeclaredField("mCurrentScreenScaleType");
        scale.setAccessible(true);
        assertEquals(VideoView.SCREEN_SCALE_CENTER_CROP, scale.getInt(player));

        // full screen, the panel comes from the side; back leaves full screen
        film.findViewById(R.id.fullscreen).performClick();
        assertTrue(player.isFullScreen());
        film.findViewById(R.id.yj_speed).performClick();
        // In full screen the speed options come from getRightPopup instead of getBottomPopup, and
        // the panel appears only after a short delay, hence the wait.
        until("the side panel", () -> film.getRightPopup() != null && findTextIn(film.getRightPopup(), "2.0X") != null);
        findTextIn(film.getRightPopup(), "2.0X").performClick();
        assertEquals(2f, player.getSpeed(), 0.001f);
        // In full screen, the title bar's back button only leaves full screen; the activity must
        // not finish.
        film.getTitleView().findViewById(R.id.back).performClick();
        assertFalse(player.isFullScreen());
        assertFalse(film.isFinishing());
    }

    @Test public void introductionCollectShareAndMoreLikeThis() {
        VideoDetailActivity film = film(home(), "山河故人").get();
        film.mViewBinding.llIntroduce.performClick();
        until("the introduction", () -> findText(film, "二十年，三个人，一条河。") != null);
        assertNotNull(findText(film, "贾导"));

        film.mViewBinding.llCollect.performClick();
        // The collect goes through a confirm dialog; tv_ok confirms it, and the backend then
        // records film id 12 for this user.
        until("the collect dialog", () -> film.collectDialog.getView() != null);
        film.collectDialog.getView().findViewById(R.id.tv_ok).performClick();
        until("the collect", () -> backend().collects(userId()).contains(12) && film.collected);
        film.mViewBinding.llShare.performClick();
        until("the share sheet", () -> ClickListenerHolder.listeners.currentPopup instanceof VideoSharePopupView);

        // another film of the kind opens in its place
        tapShown(film, "星际远航");
        // A related film opens in the same activity: the title changes and the media path moves to
        // film 11.
        until("星际远航", () -> "星际远航".equals(film.mViewBinding.tvName.getText().toString())
                && lastPlayed().contains("media/play/11/"));
    }

    @Test public void watchAdGateThenPlaysAndBanner() {
        // A timestamp of 0 lies far outside the 30-minute window, so the watch-ad gate shows and
        // the film must not start.
        MMKV.defaultMMKV().putLong("movie_ad_time", 0);
        VideoDetailActivity film = film(home(), "山河故人").get();
        until("the banner", () -> film.mViewBinding.rlBanner.getVisibility() == View.VISIBLE
                && film.mViewBinding.content.getChildCount() == 1);
        advance(Duration.ofSeconds(2));
        // After 2 s nothing from this film has played; the message shows what did play.
        assertFalse(lastPlayed(), lastPlayed().contains(MEDIA));

        // the reward ad watched, the film plays and the next 30 minutes stay free
        ViewGroup screen = film.findViewById(android.R.id.content);
        // The reward ad is detected as an extra child added to the activity's content view.
        int shown = screen.getChildCount();
        tapShown(film, "观看广告");
        until("the reward ad", () -> screen.getChildCount() > shown);
        closeFullScreenAd(film);
        assertEquals("奖励已领取", lastToast());
        until("episode 1", () -> lastPlayed().endsWith(MEDIA + "1/1.mp4") && film.mViewBinding.player.isPlaying());
        assertNull(film.watchAdView);
        // The watched ad resets "movie_ad_time" to the current time; within 60 s of now means it
        // was just written.
        assertTrue(System.currentTimeMillis() - MMKV.defaultMMKV().getLong("movie_ad_time", 0) < 60_000);
        // The backend must receive an ad record whose type is 2 for the reward.
        until("the reward reported", () -> backend().adRecords().stream().anyMatch(r -> r.get("type").equals(2)));
    }

    /** The host's media player keeps the playback speed it is given (Robolectric's has none). */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts as default parameters; setPlaybackParams replaces it and getPlaybackParams
         * returns the last one set.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }
}
