package app.recommend;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.RecommendListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

/**
 * The recommend page's sections: each row shows the section's name and its first titles in a
 * three-column grid (a tap on a title opens it, a tap on the row its whole list).
 */
public final class RecommendAdapter extends BaseQuickAdapter<RecommendListBack, BaseViewHolder> {
    public final HomeRecommendFragment fragment;

    public RecommendAdapter(HomeRecommendFragment fragment) {
        super(R.layout.item_recommend_row);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListBack item) {
        holder.setText(R.id.tv_title, item.name);
        RecyclerView list = holder.getView(R.id.list);
        // Made on every bind, so a reused row never shows the titles of another section.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setNestedScrollingEnabled(false);
        RecommendVideoAdapter adapter = new RecommendVideoAdapter(fragment);
        adapter.setList(item.subList);
        list.setAdapter(adapter);
    }
}
