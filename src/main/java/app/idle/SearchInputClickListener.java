package app.idle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.fragment.SearchFragment;

import app.ui.BaseClickListener;
import app.util.CommonUtils;
import toast.ToastUtils;

/**
 * The results screen's buttons: kind 0 back, 1 search, 2 clear the typed word.
 */
public final class SearchInputClickListener extends BaseClickListener {
    public final SearchInputActivity activity;
    public final int kind;

    public SearchInputClickListener(SearchInputActivity activity, int kind) {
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
                search(activity);
                break;
            default:
                activity.mViewBinding.etContent.setText("");
                break;
        }
    }

    /**
     * Searches the typed word (an empty word is not searched): it is kept in the history and
     * every results page made so far loads it again from page 1; the others load it when shown.
     */
    public static void search(SearchInputActivity activity) {
        String word = activity.getSearchText().trim();
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(activity, "请输入搜索内容");
            return;
        }
        CommonUtils.hideKeyboard((Activity) activity);
        activity.mViewBinding.recyclerview.setVisibility(View.GONE);
        SearchInputActivity.saveSearchHistory(activity, word);
        for (Object page : activity.fragments) {
            SearchFragment fragment = (SearchFragment) page;
            fragment.loadSearchPage(fragment.type, true);
        }
    }
}
