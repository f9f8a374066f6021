/*
 * Binds one row per filter group, each with its own horizontal list of options. The selected flag
 * lives in the option beans, so rebinding a row redraws the same choice, and changing the choice
 * reloads the activity's filtered list.
 */
package search;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

/**
 * The filter groups of the chosen type (类型, 地区, 年份, ...), one row each; the first option
 * of a group is "all". One option per group is chosen; choosing another loads the filtered list
 * again from page 1.
 */
public final class AdListenerImpl extends BaseQuickAdapter<CheckTypeBack.ChildrenDTO, BaseViewHolder> {
    public final CheckTypeActivity activity;

    public AdListenerImpl(CheckTypeActivity activity) {
        super(R.layout.item_check_filter);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckTypeBack.ChildrenDTO group) {
        RecyclerView list = holder.getView(R.id.list);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps another group's options.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder> options =
                new BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder>(R.layout.item_video_type_tab, group.children) {
                    @Override
                    protected void convert(BaseViewHolder optionHolder, CheckTypeBack.ChildrenDTO.ChildrenBean option) {
                        TextView name = optionHolder.getView(R.id.tv_type);
                        name.setText(option.name);
                        name.setTextColor(getContext().getColor(option.isSelect() ? R.color.main_important_color : R.color.main_text_detail_color_night));
                    }
                };
        options.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the option that is already chosen does nothing, so no reload is sent.
            if (group.children.get(position).isSelect()) {
                return;
            }
            // Clearing every option before marking the tapped one leaves exactly one choice per
            // group: with "all" chosen in [all, A, B], tapping B at position 2 leaves only B set.
            for (CheckTypeBack.ChildrenDTO.ChildrenBean option : group.children) {
                option.setSelect(false);
            }
            group.children.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
            // The reload comes after the flags are updated and the row redrawn.
            CheckTypeActivity.reloadList(activity);
        });
        list.setAdapter(options);
    }
}
