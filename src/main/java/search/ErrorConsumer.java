package search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.OtherTopBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

/**
 * A row of choices of the category filter: kind 1 the content types (短剧, 电影, ...), kind 0 the
 * orders (最新, 人气, 口碑, 热搜). The chosen one is drawn in the accent colour; choosing another
 * loads the filtered list again from page 1 (a new type first gets its own filter groups).
 */
public final class ErrorConsumer extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final CheckTypeActivity activity;
    public final int kind;

    public ErrorConsumer(CheckTypeActivity activity, int kind) {
        super(R.layout.item_video_type_tab);
        this.activity = activity;
        this.kind = kind;
        setOnItemClickListener((adapter, view, position) -> choose(position));
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        boolean selected;
        TextView name = holder.getView(R.id.tv_type);
        if (kind == 1) {
            name.setText(((CheckTypeBack) item).name);
            selected = ((CheckTypeBack) item).isSelect;
        } else {
            name.setText(((OtherTopBean) item).getType());
            selected = ((OtherTopBean) item).isSelected();
        }
        name.setTextColor(getContext().getColor(selected ? R.color.main_important_color : R.color.main_text_detail_color_night));
    }

    public void choose(int position) {
        if (kind == 1) {
            if (position == activity.typeIndex) {
                return;
            }
            for (CheckTypeBack type : activity.typeList) {
                type.setSelect(false);
            }
            activity.typeList.get(position).setSelect(true);
            activity.typeIndex = position;
            notifyDataSetChanged();
            activity.resetPageIndex();
            activity.buildFilterList();
        } else {
            if (position == activity.sortIndex) {
                return;
            }
            for (OtherTopBean sort : activity.sortList) {
                sort.setSelected(false);
            }
            activity.sortList.get(position).setSelected(true);
            activity.sortIndex = position;
            notifyDataSetChanged();
            CheckTypeActivity.reloadList(activity);
        }
    }
}
