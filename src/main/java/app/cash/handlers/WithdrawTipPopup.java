/*
 * A centered popup on the withdraw screen that tells the user why a withdrawal was blocked.
 * TXActivityClickListener shows type 0 when no withdrawal account is bound. It shows type 1 when
 * the balance is not positive or is less than the chosen amount. Both types carry a title and a
 * confirm button that only close the popup.
 */
package app.cash.handlers;

import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.TXActivity;

public final class WithdrawTipPopup extends CenterPopupView {

    public final int tipType;

    public WithdrawTipPopup(final TXActivity activity, int tipType) {
        // The activity is handed to the popup base class as its context.
        super(activity);
        this.tipType = tipType;
    }

    @Override
    public int getImplLayoutId() {
        // Both types share one layout, so only the text and listeners set in onCreate() differ.
        switch (this.tipType) {
            case 0:
                return R.layout.dialog_yj_common;
            default:
                return R.layout.dialog_yj_common;
        }
    }

    @Override
    public void onCreate() {
        // Both types wire both buttons to PopupDismissListener, which dismisses the popup.
        switch (this.tipType) {
            case 0:
                ((TextView) this.findViewById(R.id.title)).setText("未绑定提现方式！需要绑定后才能申请提现！");
                this.findViewById(R.id.btn_cancel).setOnClickListener(new PopupDismissListener(this, 0));
                ((TextView) this.findViewById(R.id.btn_ok)).setText("知道了");
                this.findViewById(R.id.btn_ok).setOnClickListener(new PopupDismissListener(this, 1));
                break;
            default:
                ((TextView) this.findViewById(R.id.title)).setText("当前余额不足，快去福利页做任务赚钱吧！");
                this.findViewById(R.id.btn_cancel).setOnClickListener(new PopupDismissListener(this, 0));
                ((TextView) this.findViewById(R.id.btn_ok)).setText("知道了");
                this.findViewById(R.id.btn_ok).setOnClickListener(new PopupDismissListener(this, 1));
                break;
        }
    }
}
