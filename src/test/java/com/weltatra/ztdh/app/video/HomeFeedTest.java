package com.weltatra.ztdh.app.video;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.video.VideoTests.*;
import static org.junit.Assert.*;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.video.TikTokView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.ClickListenerHolder;
import app.ui.VideoSharePopupView;

/** The two vertical short-drama feeds of Home's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Test public void swipeLikeCollectShareAndGoToRanking() {
        HomeActivity home = home();
        HomeLocalFragment page = feeds(home);
        LocalShortVideoFragment hot = page.firstFragment;
        assertEquals("逆风翻盘", shown(hot).titleView.getText().toString());

        // swipe up to the next drama, then like, collect and share it
        // (the counts answer goes to the drama on screen: the first one's comes before the swipe)
        await("the first drama's counts", () -> hot.praiseBack != null);
        hot.praiseBack = null;
        hot.binding.viewPager2.setCurrentItem(1);
        await("the next drama", () -> lastPlayed().endsWith("media/short/2/1.mp4") && hot.praiseBack != null);
        TikTokView view = shown(hot);
        assertEquals("宫墙深深", view.titleView.getText().toString());
        // (other tests may have liked or collected it too: the counts go up by one)
        String likes = String.valueOf(Integer.parseInt(view.zanCount.getText().toString()) + 1);
        String collects = String.valueOf(Integer.parseInt(view.collectCount.getText().toString()) + 1);
        view.findViewById(R.id.rlZan).performClick();
        await("the like", () -> backend().praises(userId()).contains("2:0") && likes.contentEquals(view.zanCount.getText()));
        view.findViewById(R.id.rlCollect).performClick();
        await("the collect", () -> backend().collects(userId()).contains(2) && collects.contentEquals(view.collectCount.getText()));
        view.findViewById(R.id.rlForward).performClick();
        await("the share sheet", () -> ClickListenerHolder.listeners.currentPopup instanceof VideoSharePopupView);
        assertEquals("宫墙深深", ((VideoSharePopupView) ClickListenerHolder.listeners.currentPopup).titleView.getText().toString());

        // next to its last drama the feed takes in its next page, which goes on round the dramas
        int last = hot.videoModels.size() - 1;
        hot.binding.viewPager2.setCurrentItem(last - 1);
        await("the next page", () -> hot.pageIndex == 2 && hot.videoModels.size() == last + 1);
        int before = played.size();
        hot.binding.viewPager2.setCurrentItem(last);
        // past its tenth drama, while the page after it loads, the feed goes back to its first drama
        await("a drama of the next page, then the first", () -> lastPlayed().endsWith("media/short/3/1.mp4")
                && played.subList(before, played.size()).stream().anyMatch(s -> s.endsWith("media/short/5/1.mp4")));
        await("the third page", () -> hot.pageIndex == 3 && hot.binding.viewPager2.getCurrentItem() == 0);
        hot.binding.viewPager2.setCurrentItem(1);
        await("a drama of the third page", () -> lastPlayed().endsWith("media/short/2/1.mp4"));

        // the second feed, newest first
        tap(home, "好剧");
        await("the good-drama feed", () -> lastPlayed().endsWith("media/short/3/1.mp4"));
        assertEquals("定制甜心", shown(page.secondFragment).titleView.getText().toString());

        // the hot feed's hot-list link goes to the rankings
        tap(home, "热播");
        shown(hot).findViewById(R.id.hotLl).performClick();
        await("the rankings", () -> home.currentFragment == home.recommendFragment);
        assertEquals("排行榜", home.recommendFragment.tabTitles[home.recommendFragment.binding.tabLayout.getSelectedTabPosition()]);
    }

    @Test public void secondStartWithTheFirstStartsRecords() {
        feeds(home());
        closeAll();
        // the drama-SDK feed's page change finds the first start's saved position and updates it
        HomeActivity home = home();
        HomeFragment feed = (HomeFragment) feeds(home).fragments.get(0);
        await("the SDK feed", () -> "重生之路".contentEquals(feed.binding.tvTitle.getText()));
    }

    private static TikTokView shown(LocalShortVideoFragment feed) {
        return feed.currentTikTokView;
    }
}
