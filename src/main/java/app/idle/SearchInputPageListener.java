/*
 * Records which type tab is selected on the results screen: the tab's position is stored, and the
 * results page at that position in the activity's fragments becomes the current one.
 */
package app.idle;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.fragment.SearchFragment;

/**
 * Keeps the results screen's current page in step with the selected type tab.
 */
public final class SearchInputPageListener implements TabLayout.OnTabSelectedListener {
    public final SearchInputActivity activity;

    public SearchInputPageListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.currentTabIndex = tab.getPosition();
        // This assumes the fragments hold one page per tab, in tab order.
        activity.currentFragment = (SearchFragment) activity.fragments.get(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
