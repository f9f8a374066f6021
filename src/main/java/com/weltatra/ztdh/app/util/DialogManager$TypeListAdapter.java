/*
 * Extends BaseQuickAdapter, which inflates the layout given to the constructor and calls convert
 * once for each bound row with that row's ChildrenBean.
 */
package com.weltatra.ztdh.app.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * Shows only each child entry's name. The layout passed in must contain an R.id.name view.
 */
public class DialogManager$TypeListAdapter extends BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder holder, CheckTypeBack.ChildrenDTO.ChildrenBean item) {
        CheckTypeBack.ChildrenDTO.ChildrenBean childrenBean = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
        holder.setText(R.id.name, childrenBean.name);
    }

    /**
     * The list goes straight to BaseQuickAdapter, and callers choose the row layout through
     * layoutResId.
     */
    public DialogManager$TypeListAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }
}
