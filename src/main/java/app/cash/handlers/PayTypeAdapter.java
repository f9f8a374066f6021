package app.cash.handlers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adapter of the pay-method list; the pay-type rows tell it to redraw once one is picked.
 * handlers.VipAdapter (kind 1) is the one in use.
 */
public abstract class PayTypeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public PayTypeAdapter(int layoutResId) {
        super(layoutResId);
    }
}
