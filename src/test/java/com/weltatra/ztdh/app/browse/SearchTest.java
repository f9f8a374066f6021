package com.weltatra.ztdh.app.browse;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.browse.Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.fragment.SearchFragment;

import config.PicConfigUtil;
import helper.AdParams;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search opened from the Recommend tab's search box, and its results screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After public void closeApp() {
        closeHome();
    }

    /** Home, then the search box of the Recommend tab once its hint shows a hot word. */
    private static SearchActivity openSearch() {
        return openSearch(home());
    }

    private static SearchActivity openSearch(HomeActivity home) {
        // Home builds its tabs once the switch config has answered
        await("hot words", () -> home.recommendFragment != null && home.recommendFragment.binding != null
                && home.recommendFragment.binding.keyWords.length() > 0);
        home.recommendFragment.binding.search.performClick();
        return (SearchActivity) next(home);
    }

    @Test public void suggestionsOnceTypingPausesThenResultsPerTypeTab() {
        SearchActivity search = openSearch();
        EditText box = search.mViewBinding.etText;
        // the box's first (empty) text passes the 300 ms wait and is dropped before the user types
        pause(1000);
        // suggestions are asked for 300 ms after the last key only
        box.setText("山");
        box.setText("故");
        assertEquals(View.GONE, search.mViewBinding.recyclerview.getVisibility());
        shows(search.mViewBinding.recyclerview, "小城故事");
        assertNotNull(findTextIn(search.mViewBinding.recyclerview, "山河故人"));
        assertEquals(2, search.allSearchTips.size());
        // the results screen has one page per type
        press(search.getWindow().getDecorView(), "搜索");
        SearchInputActivity results = (SearchInputActivity) next(search);
        shows(results.mViewBinding.tabLayout, "漫画");
        View dramas = ((SearchFragment) results.fragments.get(0)).getView();
        shows(dramas, "小城故事");
        assertNull(findTextIn(dramas, "山河故人"));
        press(results.mViewBinding.tabLayout, "电影");
        SearchFragment films = (SearchFragment) results.fragments.get(1);
        await("films", () -> films.getView() != null && findTextIn(films.getView(), "山河故人") != null);
        assertNull(findTextIn(films.getView(), "小城故事"));
        // an empty word is not searched
        results.mViewBinding.ivClear.performClick();
        press(results.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNotNull(findTextIn(films.getView(), "山河故人"));
        // a word that nothing matches shows the empty page
        results.mViewBinding.etContent.setText("没有这部");
        press(results.getWindow().getDecorView(), "搜索");
        shows(films.getView(), "暂无数据");
    }

    @Test public void suggestionsAreTheCurrentWordsOnly() {
        SearchActivity search = openSearch();
        pause(1000);
        for (String word : new String[]{"河", "宫", "故人"}) {
            search.mViewBinding.etText.setText(word);
            await(word, () -> word.equals(search.searchAdapter.highlightKey));
        }
        shows(search.mViewBinding.recyclerview, "山河故人");
        assertEquals(1, search.searchTips.size());
        // the results screen's box the same way
        press(search.getWindow().getDecorView(), "搜索");
        SearchInputActivity results = (SearchInputActivity) next(search);
        pause(1000);
        for (String word : new String[]{"河", "故人"}) {
            results.mViewBinding.etContent.setText(word);
            await(word, () -> word.equals(results.tipsAdapter.highlightText));
        }
        assertEquals(1, results.filteredTips.size());
    }

    @Test public void historyIsSavedUsedAndClearedAndHotWordsAreSearched() {
        SearchActivity search = openSearch();
        assertEquals(View.GONE, search.mViewBinding.layoutSearchHistory.getVisibility());
        // a hot word is searched and kept in the history
        shows(search.mViewBinding.hotContainer, "星际远航");
        press(search.mViewBinding.hotContainer, "星际远航");
        Intent results = started(search);
        assertEquals(SearchInputActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("星际远航", results.getStringExtra("word"));
        search.finish();
        search = openSearchAgain();
        assertEquals(View.VISIBLE, search.mViewBinding.layoutSearchHistory.getVisibility());
        // a word of the history is searched again
        press(search.mViewBinding.searchContainer, "星际远航");
        assertEquals("星际远航", started(search).getStringExtra("word"));
        // clearing the history empties it for good
        search.mViewBinding.ivSearchClear.performClick();
        assertEquals(View.GONE, search.mViewBinding.layoutSearchHistory.getVisibility());
        search.finish();
        assertEquals(View.GONE, openSearchAgain().mViewBinding.layoutSearchHistory.getVisibility());
    }

    /** Lets real time pass, as a user does before typing (the debounce runs on a real clock). */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static SearchActivity openSearchAgain() {
        Intent intent = new Intent(app(), SearchActivity.class).putExtra("key", "宫墙深深");
        return launch(SearchActivity.class, intent);
    }

    @Test public void threeHotRankCards() {
        SearchActivity search = openSearch();
        View cards = search.mViewBinding.hotList;
        // hot searches, real-time hot, then the newest dramas, each in its own order
        shows(cards, "实时热榜");
        assertNotNull(findTextIn(cards, "热搜榜"));
        assertEquals(3, search.hotAdapter.getData().size());
        search.mViewBinding.hotList.scrollToPosition(2);
        shows(cards, "新剧榜");
        assertEquals("宫墙深深", search.hotAdapter.getData().get(0).videos.get(0).name);
        assertEquals("逆风翻盘", search.hotAdapter.getData().get(1).videos.get(0).name);
        assertEquals("重生之路", search.hotAdapter.getData().get(2).videos.get(0).name);
        // a row opens its drama
        press(cards, "小城故事");
        Intent[] player = new Intent[1];
        await("player", () -> (player[0] = started(search)) != null);
        assertEquals(LocalShortVideoActivity.class.getName(), player[0].getComponent().getClassName());
        assertEquals(5, LocalShortVideoActivity.movieId);
    }

    @Test public void searchBannerIsShownReportedAndClosed() {
        HomeActivity home = home();
        PicParamsBean banner = PicConfigUtil.find(null, "SREACH_PAGE", AdParams.getPhotoAds(PreferenceManager.getDefaultSharedPreferences(app())));
        int id = banner.ad.id;
        long shown = records(0, id);
        SearchActivity search = openSearch(home);
        assertEquals(View.VISIBLE, search.mViewBinding.rlBanner.getVisibility());
        assertEquals(1, search.mViewBinding.content.getChildCount());
        // its height follows its width at 792:304
        View content = search.mViewBinding.content;
        assertTrue(content.getHeight() > 8);
        assertEquals(content.getWidth() * 304 / 792f, content.getHeight(), 1);
        await("impression", () -> records(0, id) == shown + 1);
        long clicks = records(1, id);
        search.mViewBinding.content.getChildAt(0).performClick();
        await("click", () -> records(1, id) == clicks + 1);
        search.mViewBinding.ivClosead.performClick();
        assertEquals(View.GONE, search.mViewBinding.rlBanner.getVisibility());
    }

    /** How many ad records of this type the backend holds for the ad. */
    private static long records(int type, int adId) {
        long n = 0;
        for (Map<String, Object> r : backend().adRecords()) {
            if (String.valueOf(type).equals(String.valueOf(r.get("type"))) && String.valueOf(adId).equals(String.valueOf(r.get("adId")))) {
                n++;
            }
        }
        return n;
    }
}
