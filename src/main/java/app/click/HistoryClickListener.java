package app.click;

import android.view.View;

import com.weltatra.ztdh.app.activity.search.SearchActivity;

import app.idle.DramaListenerWrapper;
import app.ui.BaseClickListener;

/**
 * A tap on a word of the search screen's history or hot words: the word goes in the search box
 * (without asking for suggestions) and is searched.
 */
public final class HistoryClickListener extends BaseClickListener {
    public final int kind;
    public final SearchActivity activity;
    public final String word;

    public HistoryClickListener(int kind, SearchActivity activity, String word) {
        this.kind = kind;
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        activity.shouldSearchOnInput = false;
        activity.mViewBinding.etText.setText(word);
        activity.mViewBinding.etText.setSelection(word.length());
        DramaListenerWrapper.search(activity);
    }
}
