/*
 * Robolectric tests of LocalShortVideoActivity, opened from the hot feed's first drama: episode
 * paging and the episode grid, like, collect and share, history with resume, reward-ad unlocking
 * of locked episodes, the banner ad, and the local caching proxy. open goes through the feed as a
 * user would. reopen builds the screen from an empty intent and relies on the activity to find the
 * drama itself, which is how resume and the remembered unlock are checked. ViewPager2 pages count
 * from 0, while media paths and labels count episodes from 1: page 2 is "media/short/1/3.mp4".
 */
package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.video.VideoTests.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.ShortVideoHolder;
import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.cache.proxy.CacheProxy;
import app.ui.ClickListenerHolder;
import app.ui.VideoCountDialog;
import app.ui.VideoSharePopupView;

/** The short-drama player, opened from the hot feed's "watch all" on the first drama (10 free episodes). */
@RunWith(RobolectricTestRunner.class)
public class ShortDramaPlayerTest {
    /**
     * Taps the feed's "watch all" on the current drama, then waits until the started player has
     * its tikTokView. compareAndSet makes sure the activity is built only once across polls.
     */
    private static ActivityController<LocalShortVideoActivity> open(HomeActivity home) {
        tapOverlay(feeds(home).firstFragment.currentTikTokView, R.id.tv_more);
        AtomicReference<ActivityController<LocalShortVideoActivity>> player = new AtomicReference<>();
        await("the player", () -> (player.get() != null || player.compareAndSet(null, started(home, LocalShortVideoActivity.class)))
                && player.get() != null && player.get().get().tikTokView != null);
        return player.get();
    }

    /** Opens the player again as the app does (the drama's ids are kept by the screen). */
    private static ActivityController<LocalShortVideoActivity> reopen() {
        // The intent carries no extras, so the episodes come from what the screen kept; laidOut
        // gives the views a size before the wait.
        ActivityController<LocalShortVideoActivity> screen = Robolectric.buildActivity(LocalShortVideoActivity.class,
                new Intent(app(), LocalShortVideoActivity.class)).setup().visible();
        LocalShortVideoActivity player = laidOut(screen.get());
        await("the episodes", () -> !player.videoModels.isEmpty());
        return screen;
    }

    @Test public void swipeGridLikeCollectShareHistoryAndResume() {
        ActivityController<LocalShortVideoActivity> screen = open(home());
        LocalShortVideoActivity player = screen.get();
        assertEquals("逆风翻盘", player.tikTokView.titleView.getText().toString());

        player.mViewBinding.viewPager2.setCurrentItem(1);
        await("episode 2", () -> lastPlayed().endsWith("media/short/1/2.mp4"));
        tapOverlay(player.tikTokView, R.id.tv_more);
        assertTrue(ClickListenerHolder.listeners.currentPopup instanceof VideoCountDialog);
        tapShown(player, "第3集");
        await("episode 3", () -> lastPlayed().endsWith("media/short/1/3.mp4"));

        tapOverlay(player.tikTokView, R.id.rlZan);
        // History and praise keys use zero-based episodes: "1:2" is episode 3 of drama 1.
        await("the like", () -> backend().praises(userId()).contains("1:2"));
        tapOverlay(player.tikTokView, R.id.rlCollect);
        await("the collect", () -> backend().collects(userId()).contains(1));
        tapOverlay(player.tikTokView, R.id.rlForward);
        await("the share sheet", () -> ClickListenerHolder.listeners.currentPopup instanceof VideoSharePopupView);

        // watch 20 s, then leave: the history and the position are kept
        advance(Duration.ofSeconds(20));
        // Destroying the screen after 20 s of play is what sends the history and saves the
        // position that the reopened screen resumes from.
        screen.pause().stop().destroy();
        await("the history", () -> backend().history(userId()).contains("1:2"));

        // opened again, it goes on with episode 3 where it was left
        LocalShortVideoActivity again = reopen().get();
        await("episode 3 again", () -> again.mViewBinding.viewPager2.getCurrentItem() == 2 && lastPlayed().endsWith("media/short/1/3.mp4"));
        // The resume position is at least the 20 s watched, and playback starts at or after it.
        assertTrue(again.playPosition >= 20_000);
        assertTrue(again.videoView.getCurrentPosition() >= again.playPosition);
    }

    @Test public void lockedEpisodeAsksForRewardAdThatUnlocksTheRange() {
        ActivityController<LocalShortVideoActivity> screen = open(home());
        LocalShortVideoActivity player = screen.get();
        // Marks where this test's plays start in played, for the count further down.
        int before = played.size();

        // free ad count 3, then two episodes per ad
        player.mViewBinding.viewPager2.setCurrentItem(3);
        // Page 3 is episode 4, the first one past the 3 free episodes, so the unlock holder is
        // shown instead of playing.
        assertTrue(player.shareHelper instanceof ShortVideoHolder && player.shareHelper.isShow());
        tap(player, "看广告解锁");
        closeFullScreenAd(player);
        await("episode 4", () -> lastPlayed().endsWith("media/short/1/4.mp4"));
        assertFalse(player.shareHelper.isShow());
        player.mViewBinding.viewPager2.setCurrentItem(4);
        await("episode 5", () -> lastPlayed().endsWith("media/short/1/5.mp4"));
        player.mViewBinding.viewPager2.setCurrentItem(5);
        // Page 5 (episode 6) is locked again because the one ad covered only episodes 4 and 5.
        assertTrue(player.shareHelper.isShow());
        assertFalse(lastPlayed().endsWith("media/short/1/6.mp4"));

        // left on episode 6 and opened again there, it asks again and doesn't play it
        screen.pause().stop().destroy();
        await("the history", () -> backend().history(userId()).contains("1:5"));
        ActivityController<LocalShortVideoActivity> locked = reopen();
        await("the unlock popup again", () -> locked.get().shareHelper != null && locked.get().shareHelper.isShow());
        // The reopened screen stays on page 5 and shows the popup without ever playing episode 6.
        assertEquals(5, locked.get().mViewBinding.viewPager2.getCurrentItem());
        assertFalse(played.stream().anyMatch(u -> u.endsWith("media/short/1/6.mp4")));

        // remembered: back on episode 5 and opened again there, it plays without asking
        locked.get().mViewBinding.viewPager2.setCurrentItem(4);
        locked.pause().stop().destroy();
        await("the history", () -> backend().history(userId()).contains("1:4"));
        LocalShortVideoActivity again = reopen().get();
        // Episode 5 has been played three times since before: after the swipe on page 4, after the
        // swipe back on the locked screen, and on this reopen. A count of 3 therefore means the
        // reopen played it.
        await("episode 5 again", () -> played.subList(before, played.size()).stream().filter(u -> u.endsWith("media/short/1/5.mp4")).count() >= 3);
        assertEquals(4, again.mViewBinding.viewPager2.getCurrentItem());
        // No unlock holder is created at all for an unlocked episode.
        assertNull(again.shareHelper);

        // a config without a free count frees the first ten, as "-1" does
        backend().setAdConfig("SHORT_INSERT", "FREE_AD_NUM", "");
        try {
            assertEquals(10, open(home()).get().freeAdCount);
        } finally {
            backend().setAdConfig("SHORT_INSERT", "FREE_AD_NUM", "3");
        }
    }

    @Test public void bannerAdAndCachingProxy() throws Exception {
        LocalShortVideoActivity player = open(home()).get();
        await("the banner", () -> player.mViewBinding.rlBanner.getVisibility() == View.VISIBLE
                && player.mViewBinding.fmContent.getChildCount() == 1);
        ((ViewGroup) player.mViewBinding.fmContent.getChildAt(0)).getChildAt(1).performClick(); // its "×": not interested
        await("the banner closed", () -> player.mViewBinding.rlBanner.getVisibility() == View.GONE);

        // episode 2, pre-fetched through the local caching proxy while its page is bound, plays from the cache
        String source = backend().url() + "media/short/1/2.mp4";
        // The proxy stores each source under DeviceIdProvider.hashFileName(source) in its cache
        // directory; waiting for the file makes the swipe below play a finished copy.
        File copy = new File(CacheProxy.cacheHolder.store.cacheDir, DeviceIdProvider.hashFileName(source));
        waitOff("episode 2 pre-fetched", copy::exists);
        player.mViewBinding.viewPager2.setCurrentItem(1);
        // cached records URLs that were served from the proxy's cache; the stored bytes must match
        // the original.
        await("episode 2 from the cache", () -> lastPlayed().equals(source) && cached.contains(source));
        assertArrayEquals(read(new URL(source)), Files.readAllBytes(copy.toPath()));

        // a source that ignores Range sends the whole file: the proxy still answers from the asked byte
        byte[] whole = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port, bound to loopback only.
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            // Always answers 200 with the full 16 bytes, whatever Range is asked for.
            exchange.sendResponseHeaders(200, whole.length);
            exchange.getResponseBody().write(whole);
            exchange.close();
        });
        plain.start();
        try {
            String plainSource = "http://127.0.0.1:" + plain.getAddress().getPort() + "/plain.mp4";
            // The proxy is addressed as its port plus "/" plus the URL-encoded source.
            HttpURLConnection ranged = (HttpURLConnection) new URL("http://127.0.0.1:" + CacheProxy.cacheHolder.port + "/"
                    + URLEncoder.encode(plainSource, "utf-8")).openConnection();
            // bytes=10- asks for everything from offset 10: of "0123456789abcdef" that is
            // "abcdef", 6 bytes, which the proxy must return as 206 Partial Content.
            ranged.setRequestProperty("Range", "bytes=10-");
            assertEquals(206, ranged.getResponseCode());
            assertArrayEquals("abcdef".getBytes(StandardCharsets.UTF_8), ranged.getInputStream().readAllBytes());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            plain.stop(0);
        }
    }

    /**
     * Reads the whole resource from the backend so the cached copy can be compared against it;
     * try-with-resources closes the stream.
     */
    private static byte[] read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }
}
