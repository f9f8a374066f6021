package search;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

import app.ui.BaseClickListener;

/**
 * The category filter's bar: kind 0 back, 1 the search, 2 the summary of the chosen filters
 * (shown once they scrolled away) brings them back.
 */
public final class TitleClickListener extends BaseClickListener {
    public final CheckTypeActivity activity;
    public final int kind;

    public TitleClickListener(CheckTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
            default:
                activity.mViewBinding.recyclerview.scrollToPosition(0);
                activity.mViewBinding.appbar.setExpanded(true);
                break;
        }
    }
}
