package handler;

import android.view.View;

import com.weltatra.ztdh.app.fragment.HomeLocalFragment;

import app.ui.BaseClickListener;

/**
 * A feed tab of the home short-drama page: 0 the drama-SDK feed, 1 the hot feed, 2 the good-drama
 * feed. The SDK feed is the first page only when it is shown, so the other tabs move down one
 * page without it.
 */
public final class TabClickListener extends BaseClickListener {
    public final HomeLocalFragment fragment;
    public final int tab;

    public TabClickListener(HomeLocalFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        int page = fragment.showCsj ? tab : tab - 1;
        if (page >= 0 && page < fragment.fragments.size()) {
            fragment.binding.viewPager.setCurrentItem(page);
        }
    }
}
