package app.idle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

import app.ui.BaseClickListener;
import app.util.CommonUtils;
import helper.AdParams;
import toast.ToastUtils;

/**
 * The search screen's buttons: kind 0 back, 1 search, 2 clear the search history, 3 clear the
 * typed word, 4 close the banner.
 */
public final class DramaListenerWrapper extends BaseClickListener {
    public final SearchActivity activity;
    public final int kind;

    public DramaListenerWrapper(SearchActivity activity, int kind) {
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
            case 2:
                activity.mSetting.edit().remove(AdParams.KEY_SEARCH_HISTORY).apply();
                activity.showSearchHistory();
                break;
            case 3:
                activity.mViewBinding.etText.setText("");
                break;
            default:
                if (activity.expressAd != null) {
                    activity.expressAd.destroy();
                    activity.expressAd = null;
                }
                activity.mViewBinding.content.removeAllViews();
                activity.mViewBinding.rlBanner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Searches the typed word, or the default word shown as hint when nothing is typed: the word is
     * kept in the history and its results open (SearchInputActivity, "word"). An empty word is
     * not searched.
     */
    public static void search(SearchActivity activity) {
        String word = activity.mViewBinding.etText.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            // The default word the screen was opened with ("key"), shown as the box's hint.
            word = activity.getIntent().getStringExtra("key");
        }
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(activity, "请输入搜索内容");
            return;
        }
        CommonUtils.hideKeyboard((Activity) activity);
        activity.mViewBinding.recyclerview.setVisibility(View.GONE);
        SearchActivity.saveSearchHistory(activity, word);
        Intent intent = new Intent(activity, SearchInputActivity.class);
        intent.putExtra("word", word);
        activity.startActivity(intent);
    }
}
