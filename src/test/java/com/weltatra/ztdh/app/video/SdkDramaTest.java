/*
 * Robolectric tests of the drama-SDK feed on Home's first tab and the SDK drama player it opens.
 * sdkFeed opens the feeds, selects the 推荐 tab and waits until the first SDK drama is shown; the
 * tests then click views and wait for the backend to record likes, collects and history. One test
 * turns the indexSlipEnabled switch off and restores it in a finally block, because other tests
 * need the feed. Praise and history keys read "dramaId:episode", with the episode counted from 0.
 */
package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.video.VideoTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ClickListenerHolder;
import app.ui.VideoCountDialog;
import app.ui.VideoSharePopupView;

/** The drama SDK's feed on Home's first tab and its drama player (the SDK drama: 12 episodes, 3 free). */
@RunWith(RobolectricTestRunner.class)
public class SdkDramaTest {
    /** Home's drama-SDK feed, once it plays its first drama. */
    private static HomeFragment sdkFeed(HomeActivity home) {
        // Index 0 of fragments is the SDK feed only while the indexSlipEnabled switch is on; with
        // it off there are just two fragments.
        HomeLocalFragment page = feeds(home);
        tap(home, "推荐");
        HomeFragment feed = (HomeFragment) page.fragments.get(0);
        // Waits for both the loaded detail and the title, since the title alone could be set
        // before videoDetail is.
        await("the SDK feed", () -> feed.videoDetail != null && "重生之路".contentEquals(feed.binding.tvTitle.getText()));
        return feed;
    }

    @Test public void homeSdkFeedWithSearchCollectLikeAndShare() {
        HomeActivity home = home();
        HomeFragment feed = sdkFeed(home);
        feed.binding.rlZan.performClick();
        // "4:0" is drama 4, first episode (zero-based).
        await("the like", () -> backend().praises(userId()).contains("4:0") && "411".contentEquals(feed.binding.tvZanCount.getText()));
        feed.binding.rlCollect.performClick();
        await("the collect", () -> backend().collects(userId()).contains(4));
        feed.binding.rlForward.performClick();
        await("the share sheet", () -> ClickListenerHolder.listeners.currentPopup instanceof VideoSharePopupView);
        assertEquals("重生之路", ((VideoSharePopupView) ClickListenerHolder.listeners.currentPopup).titleView.getText().toString());
        feed.binding.ivSearch.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue without starting the
        // screen, so only its target class is checked.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test public void sdkFeedOnlyWhenTheSwitchSaysSo() {
        backend().setSwitch("indexSlipEnabled", false);
        try {
            HomeActivity home = home();
            HomeLocalFragment page = feeds(home);
            // With the switch off, only the two local feeds remain and the SDK tab label is not
            // visible.
            assertEquals(2, page.fragments.size());
            assertNotEquals(View.VISIBLE, page.binding.csjTv.getVisibility());
        } finally {
            backend().setSwitch("indexSlipEnabled", true);
        }
    }

    @Test public void sdkDramaEpisodesAdUnlockLikeCollectShareAndHistory() {
        HomeActivity home = home();
        HomeFragment feed = sdkFeed(home);
        feed.binding.tvMore.performClick();
        // before the drama's detail has answered, its episodes button does nothing
        backend().hold(true);
        ActivityController<CSJShortVideoDetailActivity> early =
                Robolectric.buildActivity(CSJShortVideoDetailActivity.class, shadowOf(home).peekNextStartedActivity()).setup();
        early.get().mViewBinding.tvMore.performClick();
        assertFalse(ClickListenerHolder.listeners.currentPopup instanceof VideoCountDialog);
        early.pause().stop().destroy();
        backend().hold(false);
        // compareAndSet inside the wait builds the activity only on the first successful poll;
        // later polls reuse the same controller.
        AtomicReference<ActivityController<CSJShortVideoDetailActivity>> screen = new AtomicReference<>();
        await("the drama", () -> (screen.get() != null || screen.compareAndSet(null, started(home, CSJShortVideoDetailActivity.class)))
                && screen.get() != null && screen.get().get().episodeIndex == 1 && !screen.get().get().items.isEmpty());
        CSJShortVideoDetailActivity drama = screen.get().get();

        // the episode list
        drama.mViewBinding.tvMore.performClick();
        assertTrue(ClickListenerHolder.listeners.currentPopup instanceof VideoCountDialog);
        tapShown(drama, "第3集");
        // episodeIndex counts from 1 here, while the praise key below counts from 0: episode 5 is
        // recorded as "4:4".
        await("episode 3", () -> drama.episodeIndex == 3);

        // episode 4 is past the 3 free ones (ad config): a reward ad unlocks it and the next
        ViewGroup content = drama.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // The lock label marks episode 4 as past the free count; while the reward ad is shown, the
        // drama stays on episode 3 until the ad is closed.
        tapShown(drama, "第4集 重生之路 🔒");
        await("the reward ad", () -> content.getChildCount() > views);
        assertEquals(3, drama.episodeIndex);
        closeFullScreenAd(drama);
        await("episode 4", () -> drama.episodeIndex == 4);
        // Episode 5's label has no lock because the single ad unlocked both 4 and 5.
        tapShown(drama, "第5集 重生之路");
        await("episode 5", () -> drama.episodeIndex == 5);

        drama.mViewBinding.rlZan.performClick();
        await("the like", () -> backend().praises(userId()).contains("4:4"));
        drama.mViewBinding.rlCollect.performClick();
        await("the collect", () -> backend().collects(userId()).contains(4));
        drama.mViewBinding.rlForward.performClick();
        await("the share sheet", () -> ClickListenerHolder.listeners.currentPopup instanceof VideoSharePopupView);

        // Pausing alone is enough for the history entry "4:4" (episode 5) to be sent.
        screen.get().pause();
        await("the history", () -> backend().history(userId()).contains("4:4"));
    }
}
