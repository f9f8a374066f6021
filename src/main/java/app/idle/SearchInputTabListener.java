package app.idle;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

/**
 * Gives the results screen's type tabs their look: the selected one bold and bright with its tag
 * shown, the others plain and grey with the tag hidden (its space kept).
 */
public final class SearchInputTabListener implements TabLayout.OnTabSelectedListener {
    public final SearchInputActivity activity;

    public SearchInputTabListener(SearchInputActivity activity) {
        this.activity = activity;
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

    private void style(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // The first selection comes before the custom views are set; they are made with its look.
        if (customView == null) {
            return;
        }
        TextView title = customView.findViewById(R.id.tab_title);
        title.setTextColor(activity.getColor(selected ? R.color.main_text_color_night : R.color.main_text_detail_color_night));
        title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        customView.findViewById(R.id.vw_tag).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
