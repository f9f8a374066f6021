/*
 * Exercises Home's 精选 fragment under Robolectric: its tab row and rotating search hint, the
 * recommend page with rows, banner and continue-watching bar, the short-drama sub-types, the five
 * rankings, a section grid with its list screen and share poster, and where tapping an item leads.
 * Pages are fetched from page.tabs by index in tab order: 0 短剧, 1 排行榜, 2 推荐, 3 热门短剧, 5 电影, 6 小说, 7
 * 漫画. Screens that must be driven are taken with next(home); where only the target matters,
 * started(home) gives the Intent. The short-drama player is checked through its static movieId.
 */
package com.weltatra.ztdh.app.browse;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.browse.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.RecommendListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import app.ui.TypeListPopup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home's Recommend tab (精选): its pages, the recommend page, the short-drama page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {
    @After public void closeApp() {
        closeHome();
    }

    @Test public void tabsFromTheServerWithRotatingHintSearchAndFilter() {
        HomeActivity home = home();
        RecommendFragment page = home.recommendFragment;
        // 漫画 is the last tab, so finding it means the server's tabs are in place before they are
        // counted.
        shows(page.binding.tabLayout, "漫画");
        // the short-drama page, the rankings, the recommend page, then one tab per server section
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.binding.tabLayout.getTabCount(); i++) {
            // Titles are read from each tab's custom view, the tab_title TextView, not from the
            // tab's own text.
            titles.add(((TextView) page.binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        // Three fixed pages come first, then one tab for each of the five server sections.
        assertEquals(Arrays.asList("短剧", "排行榜", "推荐", "热门短剧", "新剧上线", "电影", "小说", "漫画"), titles);
        // the hint shows the most searched words in turn, one every 3 s
        TextView hint = page.binding.keyWords;
        await("hot words", () -> hint.length() > 0);
        assertEquals("宫墙深深", hint.getText().toString());
        advance(Duration.ofSeconds(3));
        // After 3 s of clock the hint moves from the first hot word to the second.
        assertEquals("逆风翻盘", hint.getText().toString());
        // the search entry opens the search with the shown word, the filter entry the filter
        page.binding.search.performClick();
        Intent search = started(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search gets the word shown at the moment of the click, here the second one, under
        // "key".
        assertEquals("逆风翻盘", search.getStringExtra("key"));
        press(page.getView(), "筛选");
        assertEquals(CheckTypeActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test public void bannerCarouselRowsAndContinueWatching() {
        HomeActivity home = home();
        HistoryRequestBean watched = new HistoryRequestBean();
        watched.id = 5;
        watched.typeId = "S1";
        watched.episode = "3";
        // A watch record for id 5 at episode 3 is committed before the recommend page opens, so
        // the continue-watching bar has something to show.
        AppHolder.instance.getApi().commitHistotyMovie(watched).blockingFirst();
        RecommendFragment page = home.recommendFragment;
        shows(page.binding.tabLayout, "推荐");
        press(page.binding.tabLayout, "推荐");
        // Index 2 is the recommend page, third in the tab order.
        HomeRecommendFragment recommend = (HomeRecommendFragment) page.tabs.get(2);
        View root = recommend.getView();
        // one row per server section, with its first titles
        shows(root, "热门短剧");
        assertNotNull(findTextIn(root, "逆风翻盘"));
        List<String> rows = new ArrayList<>();
        for (RecommendListBack row : recommend.adapter.getData()) {
            rows.add(row.name);
        }
        // Rows follow the same five sections as the server tabs, in the same order.
        assertEquals(Arrays.asList("热门短剧", "新剧上线", "电影", "小说", "漫画"), rows);
        // three banners, turning on their own
        assertEquals(3, recommend.banner.getRealCount());
        int first = recommend.banner.getCurrentItem();
        advance(Duration.ofSeconds(4));
        // 4 s of clock must move the banner on by itself.
        assertNotEquals(first, recommend.banner.getCurrentItem());
        // the last watched drama, and watching it on
        await("watch record", () -> recommend.binding.llBottom.getVisibility() == View.VISIBLE);
        assertEquals("小城故事", recommend.binding.tvName.getText().toString());
        // Example: the watched episode 3 and the drama's 5 episodes give 第3集/5集.
        assertEquals("第3集/5集", recommend.binding.tvCount.getText().toString());
        press(root, "继续观看");
        // A one-element array lets the lambda keep the intent it polls for, since a captured local
        // must be effectively final.
        Intent[] player = new Intent[1];
        await("player", () -> (player[0] = started(home)) != null);
        assertEquals(LocalShortVideoActivity.class.getName(), player[0].getComponent().getClassName());
        // The player is started for the watched id 5.
        assertEquals(5, LocalShortVideoActivity.movieId);
    }

    @Test public void shortDramasBySubType() {
        HomeActivity home = home();
        RecommendFragment page = home.recommendFragment;
        shows(page.binding.tabLayout, "短剧");
        // Index 0, the first tab, is not pressed before its view is read.
        JCDJFragment dramas = (JCDJFragment) page.tabs.get(0);
        View root = dramas.getView();
        shows(root, "小城故事");
        press(root, "古装");
        // 古装 drops the 都市 title 小城故事 and keeps 宫墙深深; pressing 都市 then reverses that.
        await("古装", () -> findTextIn(root, "小城故事") == null);
        assertNotNull(findTextIn(root, "宫墙深深"));
        press(root, "都市");
        shows(root, "小城故事");
        assertNotNull(findTextIn(root, "逆风翻盘"));
        assertNull(findTextIn(root, "宫墙深深"));
        // or from the list of all sub-types
        dramas.binding.moreType.performClick();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The popup is taken as the last child added to Home's decor view, the one drawn on top.
        View types = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(types instanceof TypeListPopup);
        shows(types, "甜宠");
        press(types, "甜宠");
        // 甜宠 keeps only its own title, 定制甜心, and drops 小城故事.
        await("甜宠", () -> findTextIn(root, "小城故事") == null);
        assertNotNull(findTextIn(root, "定制甜心"));
    }

    @Test public void fiveRankingsWithClassifyChips() {
        HomeActivity home = home();
        RecommendFragment page = home.recommendFragment;
        shows(page.binding.tabLayout, "排行榜");
        press(page.binding.tabLayout, "排行榜");
        JCPHBFragment ranks = (JCPHBFragment) page.tabs.get(1);
        // each ranking in its own order: hot, score, searches, plays, newest
        String[][] firsts = {{"实时热榜", "逆风翻盘"}, {"口碑榜", "宫墙深深"}, {"热搜榜", "宫墙深深"}, {"剧单榜", "逆风翻盘"}, {"新剧榜", "重生之路"}};
        for (int i = 0; i < firsts.length; i++) {
            press(ranks.binding.tabLayout, firsts[i][0]);
            JCPHBCommonFragment rank = (JCPHBCommonFragment) ranks.fragments.get(i);
            // A ranking page has no view until its tab has been selected, so the wait checks
            // getView before the list.
            await(firsts[i][0], () -> rank.getView() != null && rank.videoList.size() == 5);
            // The ranking label is the failure message, so a mismatch names the ranking.
            assertEquals(firsts[i][0], firsts[i][1], rank.videoList.get(0).name);
        }
        // a classify chip keeps the titles of that classify
        JCPHBCommonFragment newest = (JCPHBCommonFragment) ranks.fragments.get(4);
        shows(newest.getView(), "都市");
        press(newest.getView(), "都市");
        // The 都市 chip narrows the newest ranking to two titles, still newest first.
        await("都市", () -> newest.videoList.size() == 2);
        assertEquals("逆风翻盘", newest.videoList.get(0).name);
        assertEquals("小城故事", newest.videoList.get(1).name);
    }

    @Test public void categoryGridThenTypeListAndItsSharePoster() {
        HomeActivity home = home();
        RecommendFragment page = home.recommendFragment;
        shows(page.binding.tabLayout, "电影");
        // a section's grid, from the server's section
        press(page.binding.tabLayout, "电影");
        // The films grid holds both films and no short drama.
        JCCommonFragment films = (JCCommonFragment) page.tabs.get(5);
        shows(films.getView(), "星际远航");
        assertNotNull(findTextIn(films.getView(), "山河故人"));
        assertNull(findTextIn(films.getView(), "逆风翻盘"));
        // a row of the recommend page opens the section's own list screen
        press(page.binding.tabLayout, "推荐");
        HomeRecommendFragment recommend = (HomeRecommendFragment) page.tabs.get(2);
        shows(recommend.getView(), "更多");
        // 更多 on a row opens that section's list screen, here 热门短剧.
        press(recommend.getView(), "更多");
        VideoTypeListActivity list = (VideoTypeListActivity) next(home);
        shows(list.getWindow().getDecorView(), "热门短剧");
        shows(list.getWindow().getDecorView(), "逆风翻盘");
        // its share poster, saved as a picture
        list.mViewBinding.titleLayout.rightIv.performClick();
        shows(list.getWindow().getDecorView(), "长按识别二维码");
        // Both storage permissions are granted before 分享, so the poster can be saved and 已保存
        // shown.
        shadowOf(list).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        press(list.getWindow().getDecorView(), "分享");
        await("saved", () -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void itemsOpenByTheirTypeIdPrefix() {
        HomeActivity home = home();
        RecommendFragment page = home.recommendFragment;
        shows(page.binding.tabLayout, "漫画");
        press(page.binding.tabLayout, "小说");
        JCCommonFragment novels = (JCCommonFragment) page.tabs.get(6);
        shows(novels.getView(), "青云志异");
        // "N" opens a novel, "C" a comic
        press(novels.getView(), "青云志异");
        Intent novel = started(home);
        assertEquals(BookDetailActivity.class.getName(), novel.getComponent().getClassName());
        // Novels and comics get the item id under "id": 21 for the novel, 31 for the comic.
        assertEquals(21, novel.getIntExtra("id", 0));
        press(page.binding.tabLayout, "漫画");
        JCCommonFragment comics = (JCCommonFragment) page.tabs.get(7);
        shows(comics.getView(), "猫咪日记");
        press(comics.getView(), "猫咪日记");
        Intent comic = started(home);
        assertEquals(ComicDetailActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals(31, comic.getIntExtra("id", 0));
        // any other type the film screen
        press(page.binding.tabLayout, "电影");
        JCCommonFragment films = (JCCommonFragment) page.tabs.get(5);
        shows(films.getView(), "星际远航");
        press(films.getView(), "星际远航");
        Intent film = started(home);
        assertEquals(VideoDetailActivity.class.getName(), film.getComponent().getClassName());
        // The film screen takes its id under "vid" instead, here 11.
        assertEquals(11, film.getIntExtra("vid", 0));
        // "S" the short-drama player, after asking for the drama
        press(page.binding.tabLayout, "热门短剧");
        JCCommonFragment dramas = (JCCommonFragment) page.tabs.get(3);
        shows(dramas.getView(), "小城故事");
        press(dramas.getView(), "小城故事");
        Intent[] drama = new Intent[1];
        // The drama is asked for before the player starts, so the intent is awaited instead of
        // read at once.
        await("player", () -> (drama[0] = started(home)) != null);
        assertEquals(LocalShortVideoActivity.class.getName(), drama[0].getComponent().getClassName());
        assertEquals(5, LocalShortVideoActivity.movieId);
    }
}
