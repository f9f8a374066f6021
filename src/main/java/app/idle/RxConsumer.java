package app.idle;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.search.SearchActivity;

/**
 * The keyboard's search key on the search screen searches, as the search button does.
 */
public final class RxConsumer implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public RxConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return SearchActivity.handleEditorAction(activity, actionId);
    }
}
