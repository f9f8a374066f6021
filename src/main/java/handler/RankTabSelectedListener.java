package handler;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

/**
 * Gives the ranking page's type tabs their look: the selected one white with its tag shown, the
 * others grey with the tag hidden (its space kept).
 */
public final class RankTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final RankContentFragment fragment;

    public RankTabSelectedListener(RankContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private static void style(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // The custom views are set after the first selection, which is styled where they are made.
        if (customView == null) {
            return;
        }
        ((TextView) customView.findViewById(R.id.tab_title)).setTextColor(selected ? Color.WHITE : Color.parseColor("#6f6f6f"));
        customView.findViewById(R.id.vw_tag).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
