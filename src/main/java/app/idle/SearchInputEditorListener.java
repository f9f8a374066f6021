/*
 * The keyboard's search action on the results screen runs the same search as the search button,
 * and other editor actions go to the text field.
 */
package app.idle;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

/**
 * The keyboard's search key on the results screen searches, as the search button does.
 */
public final class SearchInputEditorListener implements TextView.OnEditorActionListener {
    public final SearchInputActivity activity;

    public SearchInputEditorListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the field handle any other action in its default way.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchInputClickListener.search(activity);
        // The action counts as consumed even when the typed word was empty and nothing was
        // searched.
        return true;
    }
}
