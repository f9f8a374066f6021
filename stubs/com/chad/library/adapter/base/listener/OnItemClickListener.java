/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener (com.chad.library, not
 * served by any registry here).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** Called when the row at this position is clicked. */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
