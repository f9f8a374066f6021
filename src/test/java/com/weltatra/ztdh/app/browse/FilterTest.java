/*
 * Opens the category filter from the Recommend tab and checks how chip presses narrow and reorder
 * the filter's videoList, read back as titles through names. Presses add up: a region and a year
 * apply together, and pressing a row's own label (类型, 地区) clears that row's choice. Every check
 * goes through await because the list is only replaced after each press has been answered.
 */
package com.weltatra.ztdh.app.browse;

import static com.weltatra.ztdh.app.AppTestSupport.*;
import static com.weltatra.ztdh.app.browse.Steps.*;
import static org.junit.Assert.*;

import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category filter opened from the Recommend tab's filter entry. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @After public void closeApp() {
        closeHome();
    }

    @Test public void byTypeClassifyRegionAndYearInFourOrders() {
        HomeActivity home = home();
        shows(home.recommendFragment.binding.tabLayout, "短剧");
        press(home.recommendFragment.getView(), "筛选");
        CheckTypeActivity filter = (CheckTypeActivity) next(home);
        // short dramas, newest first
        await("dramas", () -> names(filter).size() == 5);
        // The default is short dramas, newest first: all five in that order.
        assertEquals(Arrays.asList("重生之路", "定制甜心", "逆风翻盘", "宫墙深深", "小城故事"), names(filter));
        press(filter.mViewBinding.typeRecyvlerview, "都市");
        await("都市", () -> names(filter).equals(Arrays.asList("逆风翻盘", "小城故事")));
        // by popularity, word of mouth, hot
        press(filter.mViewBinding.typeRecyvlerview, "类型");
        await("all dramas", () -> names(filter).size() == 5);
        press(filter.mViewBinding.hotRecyvlerview, "人气");
        await("人气", () -> names(filter).equals(Arrays.asList("逆风翻盘", "宫墙深深", "重生之路", "定制甜心", "小城故事")));
        press(filter.mViewBinding.hotRecyvlerview, "口碑");
        // Only the head is checked for word of mouth.
        await("口碑", () -> names(filter).get(0).equals("宫墙深深"));
        press(filter.mViewBinding.hotRecyvlerview, "热搜");
        await("热搜", () -> names(filter).get(0).equals("逆风翻盘") && names(filter).size() == 5);
        // films by region and year
        press(filter.mViewBinding.topRecyvlerview, "电影");
        await("films", () -> names(filter).size() == 2);
        press(filter.mViewBinding.typeRecyvlerview, "美国");
        await("美国", () -> names(filter).equals(Arrays.asList("星际远航")));
        shows(filter.mViewBinding.recyclerview, "星际远航");
        press(filter.mViewBinding.typeRecyvlerview, "2021");
        // Region 美国 and year 2021 together match nothing, and the list then shows the empty state.
        await("美国 2021", () -> names(filter).isEmpty());
        shows(filter.mViewBinding.recyclerview, "暂无数据");
        press(filter.mViewBinding.typeRecyvlerview, "地区");
        // 地区 clears only the region, so the 2021 choice still holds and one film is left.
        await("2021", () -> names(filter).equals(Arrays.asList("山河故人")));
    }

    /**
     * Keeps the list's order, so equals checks the order as well as the titles.
     */
    private static List<String> names(CheckTypeActivity filter) {
        List<String> names = new ArrayList<>();
        for (VideoBack video : filter.videoList) {
            names.add(video.name);
        }
        return names;
    }
}
