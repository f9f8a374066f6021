/*
 * Toggles one help entry between open and closed when its row is clicked. The entry's status field
 * holds the state, the content layout's visibility and the arrow image follow it, and the adapter
 * is then told to redraw that entry's row.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.library.net.bean.HelpBack;
import com.weltatra.ztdh.app.R;

import app.ui.BaseClickListener;

public final class HelpExpandClickListener extends BaseClickListener {
    public final HelpBack.HelpListDTO helpItem;
    public final HelpFeedBackActivity.ItemAdapter adapter;
    public final RelativeLayout contentLayout;
    public final ImageView arrowIcon;
    public HelpExpandClickListener(HelpFeedBackActivity.ItemAdapter adapter,
            HelpBack.HelpListDTO helpItem, RelativeLayout contentLayout,
            ImageView arrow) {
        super();
        this.adapter = adapter;
        this.helpItem = helpItem;
        this.contentLayout = contentLayout;
        this.arrowIcon = arrow;
    }

    @Override
    public void onClick(View v) {
        // A status of 1 marks the entry as open, so a click on an open entry hides its content.
        // Any other value, including 0, counts as closed and opens it.
        if (this.helpItem.status == 1) {
            this.contentLayout.setVisibility(View.GONE);
            this.arrowIcon.setImageResource(R.drawable.icon_up_gray);
            helpItem.status = 0;
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.arrowIcon.setImageResource(R.drawable.icon_down_gray);
            helpItem.status = 1;
        }
        // The row position is looked up from the entry on each click rather than stored in the
        // listener, so the refresh uses the entry's position at click time, not at construction.
        this.adapter.notifyItemChanged(this.adapter.getItemPosition(helpItem));
    }

}
