/*
 * Drives Home's collect tab under Robolectric against the backend reached through AppHolder's
 * ApiService. Each test logs in with its own number, seeds collected, watched and liked titles
 * through the API, then opens the tab and checks its three pages and the batch-edit screen.
 * Collects and likes push an action-0 request onto undo as they are made, and closeApp replays
 * those before closing Home. Watch records get no undo entry. The empty-state test switches the
 * three picture ads off and turns them back on in a finally block.
 */
package com.weltatra.ztdh.app.browse;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.browse.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's 追剧 tab: collected, watched and liked titles, and their batch edit. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /** Takes back what the test collected and liked: other tests read the shared totals. */
    private final List<Runnable> undo = new ArrayList<>();

    @After public void closeApp() {
        // Entries run in the order they were added, each re-sending its bean with action 0, before
        // Home is closed.
        undo.forEach(Runnable::run);
        closeHome();
    }

    @Test public void collectedWatchedAndLikedTitlesEachWithItsBanner() {
        HomeActivity home = home();
        // The numbers end in 201, 202 and 203, so no two tests here share an account.
        loginAs("13900000201");
        collect(1, "S1");
        collect(11, "M1");
        watch(5, "3");
        like(2);
        HomeTabCollectFragment tab = openTab(home);
        View collects = tab.collectPage.getView();
        shows(collects, "逆风翻盘");
        assertNotNull(findTextIn(collects, "星际远航"));
        // The watched title is never collected, so it must stay off the collect page.
        assertNull(findTextIn(collects, "小城故事"));
        View history = tab.historyPage.getView();
        shows(history, "小城故事");
        // The label is built from the episode "3" passed to watch.
        assertNotNull(findTextIn(history, "观看至第3集"));
        View likes = tab.likePage.getView();
        shows(likes, "宫墙深深");
        // This title is collected but not liked, so it must not show among the likes.
        assertNull(findTextIn(likes, "逆风翻盘"));
        // each page shows its picture banner, its height following its width at 792:304
        for (View page : new View[]{collects, history, likes}) {
            FrameLayout banner = page.findViewById(R.id.fmContent);
            assertEquals(1, banner.getChildCount());
            // A collapsed banner would be 0 by 0 and pass the ratio check below, so a real height
            // is required first.
            assertTrue(banner.getHeight() > 8);
            // Example: a width of 792 px expects a height of 304, allowing 1 px for rounding.
            assertEquals(banner.getWidth() * 304 / 792f, banner.getHeight(), 1);
        }
    }

    @Test public void emptyListsShowTheEmptyState() {
        for (String page : new String[]{"COLLECT_PAGE", "HISTORY_PAGE", "GOOD_PAGE"}) {
            // With the ads off, the pages have nothing to show but the empty list.
            backend().setPictureAd(page, false);
        }
        try {
            HomeActivity home = home();
            loginAs("13900000202");
            HomeTabCollectFragment tab = openTab(home);
            shows(tab.collectPage.getView(), "暂无数据");
            shows(tab.historyPage.getView(), "暂无数据");
            shows(tab.likePage.getView(), "暂无数据");
        } finally {
            // This runs even when an assertion fails, so later tests still get the ads.
            for (String page : new String[]{"COLLECT_PAGE", "HISTORY_PAGE", "GOOD_PAGE"}) {
                backend().setPictureAd(page, true);
            }
        }
    }

    @Test public void batchEditSelectsSomeOrAllAndDeletes() {
        HomeActivity home = home();
        loginAs("13900000203");
        // Three collects, so deleting one leaves exactly two to count.
        collect(1, "S1");
        collect(2, "S1");
        collect(11, "M1");
        watch(5, "2");
        like(3);
        HomeTabCollectFragment tab = openTab(home);
        shows(tab.collectPage.getView(), "星际远航");
        tab.binding.tvEdit.performClick();
        EditCollectActivity edit = (EditCollectActivity) next(home);
        View root = edit.getWindow().getDecorView();
        shows(root, "宫墙深深");
        // one picked, then deleted once confirmed
        press(root, "宫墙深深");
        press(root, "删除");
        press(root, "确定");
        // The picked title must be gone while an unpicked one stays, which shows the delete
        // touched only the selection.
        await("deleted", () -> findTextIn(root, "宫墙深深") == null && findTextIn(root, "逆风翻盘") != null);
        // page() asks for 40 records, far more than the three seeded, so size() is the full server
        // count.
        assertEquals(2, api().collectList(page()).blockingFirst().getData().records.size());
        // all picked, then deleted
        press(root, "全选");
        // Once everything is picked, the button's label turns to 取消全选.
        assertNotNull(findTextIn(root, "取消全选"));
        press(root, "删除");
        press(root, "确定");
        // Both the activity's records list and the screen must empty before the server is checked.
        await("all deleted", () -> edit.records.isEmpty() && findTextIn(root, "星际远航") == null);
        assertEquals(0, api().collectList(page()).blockingFirst().getData().records.size());
        // done: the collect page loads again
        press(root, "完成");
        assertTrue(edit.isFinishing());
        // Robolectric does not deliver the finished screen's result by itself, so RESULT_OK is
        // handed to Home with the edit screen's intent, and that is what the reload below waits
        // on.
        shadowOf(home).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        await("collect page", () -> findTextIn(tab.collectPage.getView(), "星际远航") == null);
        // the history and the likes the same way
        String[][] pages = {{"历史", "小城故事"}, {"点赞", "定制甜心"}};
        for (String[] page : pages) {
            // The tab label selects the page, and the edit button then opens an edit screen for
            // that page, as the title shown in it proves.
            press(tab.binding.tabLayout, page[0]);
            tab.binding.tvEdit.performClick();
            EditCollectActivity list = (EditCollectActivity) next(home);
            View view = list.getWindow().getDecorView();
            shows(view, page[1]);
            press(view, "全选");
            press(view, "删除");
            press(view, "确定");
            // The await label reuses the tab name, so a timeout names the page that failed.
            await(page[0], () -> list.records.isEmpty());
        }
        // Both server lists must be empty after the loop, not just the screens.
        assertEquals(0, api().historyList(page()).blockingFirst().getData().records.size());
        assertEquals(0, api().thumbsUpList(page()).blockingFirst().getData().records.size());
    }

    private static HomeTabCollectFragment openTab(HomeActivity home) {
        // Selects the tab by its visible label, then hands back Home's collectFragment field.
        press(home.getWindow().getDecorView(), "追剧");
        return home.collectFragment;
    }

    private static ApiService api() {
        return AppHolder.instance.getApi();
    }

    /**
     * First page only, sized at 40 so every record a test seeds fits in one response.
     */
    private static BasePageBean page() {
        BasePageBean page = new BasePageBean();
        page.pageNum = 1;
        page.pageSize = 40;
        return page;
    }

    /**
     * Sends action 1, then queues the same bean with action 0 for undo; the bean is only changed
     * when undo runs.
     */
    private void collect(int id, String typeId) {
        CollectRequestBean bean = new CollectRequestBean();
        bean.id = id;
        bean.typeId = typeId;
        bean.action = 1;
        api().collectMovie(bean).blockingFirst();
        undo.add(() -> {
            bean.action = 0;
            api().collectMovie(bean).blockingFirst();
        });
    }

    /**
     * Every watch is type S1 and leaves no undo entry.
     */
    private static void watch(int id, String episode) {
        HistoryRequestBean bean = new HistoryRequestBean();
        bean.id = id;
        bean.typeId = "S1";
        bean.episode = episode;
        api().commitHistotyMovie(bean).blockingFirst();
    }

    /**
     * Same pattern as collect, through doPraise, with the type fixed at S1.
     */
    private void like(int id) {
        PraiseRequestBean bean = new PraiseRequestBean();
        bean.id = id;
        bean.typeId = "S1";
        bean.action = 1;
        api().doPraise(bean).blockingFirst();
        undo.add(() -> {
            bean.action = 0;
            api().doPraise(bean).blockingFirst();
        });
    }
}
