/*
 * Tab listener for RecommendFragment. Every selection change calls RecommendFragment.styleTab once
 * for the tab gaining focus and once for the tab losing it. A reselect is ignored.
 */
package app.recommend;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Registered by RecommendTabsConsumer after the custom tab views are set up.
 */
public final class RecommendTabListener implements TabLayout.OnTabSelectedListener {
    public final RecommendFragment fragment;

    public RecommendTabListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        RecommendFragment.styleTab(fragment, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        RecommendFragment.styleTab(fragment, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
