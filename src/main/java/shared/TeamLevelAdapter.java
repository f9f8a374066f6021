package shared;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.TeamLeveChatBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;

import java.util.ArrayList;

import util.ViewUtils;

/**
 * Team-level table of TeamLevelActivity, one row of the table per item (its title first, then one
 * cell per level), the items laid side by side.
 */
public final class TeamLevelAdapter extends BaseQuickAdapter<TeamLeveChatBean, BaseViewHolder> {
    public final TeamLevelActivity activity;

    public TeamLevelAdapter(TeamLevelActivity activity, ArrayList<TeamLeveChatBean> list) {
        super(R.layout.item_team_level, list);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder holder, TeamLeveChatBean item) {
        LinearLayout cells = holder.getView(R.id.ll_cells);
        cells.removeAllViews();
        for (int i = 0; i < item.dataList.size(); i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(13);
            // The first cell is the row's title.
            cell.setTextColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.main_text_detail_color_night : R.color.main_text_color_night));
            cell.setText(item.dataList.get(i));
            cells.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 40)));
        }
    }
}
