package app.recommend;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import app.ui.BaseClickListener;

/**
 * The Recommend page's top bar: kind 0 the search box opens the search with the hot word it shows
 * as hint ("key"), any other kind the filter opens the category filter.
 */
public final class ClickListener extends BaseClickListener {
    public final RecommendFragment fragment;
    public final int kind;

    public ClickListener(RecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent(fragment.context, SearchActivity.class);
            intent.putExtra("key", fragment.binding.keyWords.getText().toString());
            fragment.startActivity(intent);
        } else {
            fragment.startActivity(new Intent(fragment.context, CheckTypeActivity.class));
        }
    }
}
