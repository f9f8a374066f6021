/*
 * Handles taps on the withdraw screen by action code: 0 closes it, 1 opens the balance details,
 * and any other code is the withdraw button. The button checks, in order, that an Ali account is
 * bound, that an amount is picked and that the balance covers it. It then either submits through
 * TXActivity.submitWithdraw or shows a WithdrawTipPopup.
 */
package app.cash.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.library.net.bean.BalanceBean;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;

import java.math.BigDecimal;

import popup.PopupConfig;
import app.ui.BaseClickListener;
import toast.ToastUtils;

public final class TXActivityClickListener extends BaseClickListener {

    public final int action;
    public final TXActivity activity;

    public TXActivityClickListener(TXActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(TXActivity.getContext(activity), BalanceDetailActivity.class));
                break;
            default:
                // TXActivityApiCallback sets loading to true when user info reports a bound Ali
                // account; until then, a tap shows the type 0 tip.
                if (!activity.loading) {
                    // color and useDefaultColor are each assigned twice, and the later values win:
                    // the night main color, with the default color turned off.
                    PopupConfig config = new PopupConfig();
                    config.hasShadow = true;
                    config.anchorView = null;
                    config.callback = null;
                    config.color = 0;
                    config.useDefaultColor = true;
                    config.dismissOnBackPressed = true;
                    config.dismissOnTouchOutside = true;
                    config.color = activity.getColor(R.color.main_color_night);
                    config.useDefaultColor = false;
                    config.hasShadow = true;
                    BasePopupView popup = new WithdrawTipPopup(activity, 0);
                    popup.popupInfo = config;
                    popup.show();
                } else if (activity.selectedIndex == -1) {
                    ToastUtils.show(activity, "请选择提现金额");
                } else {
                    if (TextUtils.isEmpty(activity.pendingTag)) {
                        activity.pendingTag = "0";
                    }
                    // Submit only when the balance is positive and covers the selected amount
                    if (!(new BigDecimal(activity.pendingTag).doubleValue() <= 0.0)) {
                        int selectedIndex = activity.selectedIndex;
                        // Example: a balance of "10.5" with a selected amount of "10" submits, and
                        // so does an exact "10.5". An amount of "20", or any balance of 0 or less,
                        // falls through to the type 1 tip. A balance string that is not a number
                        // makes BigDecimal throw NumberFormatException.
                        if (selectedIndex == -1 || !(Double.parseDouble(((BalanceBean) activity.items.get(selectedIndex)).withdrawalAmount) > new BigDecimal(activity.pendingTag).doubleValue())) {
                            TXActivity.submitWithdraw(activity);
                            // Returning here keeps the insufficient-balance popup below from
                            // showing.
                            return;
                        }
                    }
                    PopupConfig config = new PopupConfig();
                    config.hasShadow = true;
                    config.anchorView = null;
                    config.callback = null;
                    config.color = 0;
                    config.useDefaultColor = true;
                    config.dismissOnBackPressed = true;
                    config.dismissOnTouchOutside = true;
                    config.color = activity.getColor(R.color.main_color_night);
                    config.useDefaultColor = false;
                    config.hasShadow = true;
                    BasePopupView popup = new WithdrawTipPopup(activity, 1);
                    popup.popupInfo = config;
                    popup.show();
                }
                break;
        }
    }
}
