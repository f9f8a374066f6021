package handlers;

import app.callback.MultiClickListener;
import app.cash.handlers.PayTypeAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VipListBack;
import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * Lists of the VIP screen. Kind 0: the VIP plans (name, price, days), the checked one framed; the
 * screen picks a plan on a tap. Kind 1: the pay types of the pay-method popup, the checked one
 * marked; a tap picks it (MultiClickListener action 5).
 */
public final class VipAdapter extends PayTypeAdapter {
    public final int kind;

    public VipAdapter(int kind) {
        super(kind == 0 ? R.layout.item_vip : R.layout.item_pay_type);
        this.kind = kind;
    }

    public final void setData(List list) {
        setList(list);
    }

    @Override
    protected final void convert(BaseViewHolder holder, Object item) {
        switch (this.kind) {
            case 0:
                VipListBack vip = (VipListBack) item;
                holder.setText(R.id.tv_name, vip.name);
                holder.setText(R.id.tv_price, "¥" + vip.price);
                holder.setText(R.id.tv_days, vip.days + "天");
                holder.setBackgroundResource(R.id.ll_vip, vip.isChecked ? R.drawable.shape_r8_black21_select : R.drawable.shape_r8_black21);
                break;
            default:
                PayTypeBean payType = (PayTypeBean) item;
                String name = payType.getType();
                if ("ALI".equals(name)) {
                    name = "支付宝";
                } else if ("WECHAT".equals(name)) {
                    name = "微信支付";
                }
                holder.setText(R.id.tv_name, name);
                holder.setImageResource(R.id.iv_check, payType.isChecked() ? R.drawable.ic_radio_select : R.drawable.ic_radio_unselect);
                holder.itemView.setOnClickListener(new MultiClickListener(5, this, payType));
                break;
        }
    }
}
