package handler;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;

/**
 * Follows the pages of the home short-drama page: the tab of the page shown is marked, and a
 * short-video feed that comes on screen may play (its resumePending is set) while the others may
 * not. showCsj tells whether the drama-SDK feed is the first page.
 */
public final class RxConsumer extends ViewPager.SimpleOnPageChangeListener {
    public final HomeLocalFragment fragment;
    public final boolean showCsj;

    public RxConsumer(HomeLocalFragment fragment, boolean showCsj) {
        this.fragment = fragment;
        this.showCsj = showCsj;
        onPageSelected(fragment.binding.viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        int tab = showCsj ? position : position + 1;
        mark(fragment.binding.csjTv, tab == 0);
        mark(fragment.binding.hotTv, tab == 1);
        mark(fragment.binding.goodTv, tab == 2);
        for (int i = 0; i < fragment.fragments.size(); i++) {
            Object page = fragment.fragments.get(i);
            if (page instanceof LocalShortVideoFragment) {
                ((LocalShortVideoFragment) page).resumePending = i == position;
            }
        }
    }

    private static void mark(TextView tab, boolean selected) {
        tab.setAlpha(selected ? 1f : 0.6f);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
