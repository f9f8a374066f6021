/*
 * Handles PayMethodDialog clicks, chosen by mode. Mode 0 dismisses the dialog. Modes 1 and 2
 * select WeChat or Alipay exclusively by flipping the selected state of the two check icons. Mode
 * 3, or any other value, starts the purchase. The icons' selected state is the only record of
 * which payment method was chosen.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.ui.BaseClickListener;

public final class PayDialogClickListener extends BaseClickListener {
    public final PayMethodDialog dialog;
    public final int mode;

    public PayDialogClickListener(PayMethodDialog payMethodDialog, int i) {
        mode = i;
        dialog = payMethodDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PayMethodDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.wechatCheck.setSelected(true);
                dialog.alipayCheck.setSelected(false);
                return;
            case 2:
                dialog.wechatCheck.setSelected(false);
                dialog.alipayCheck.setSelected(true);
                return;
            // buyEpisode2 gets method code 0 when WeChat is selected and 1 otherwise; because the
            // dialog preselects Alipay, an untouched dialog pays with 1.
            default:
                if (dialog.wechatCheck.isSelected()) {
                    LocalVipShortVideoActivity.buyEpisode2(dialog.activity, dialog.unlockType, 0);
                    return;
                } else {
                    LocalVipShortVideoActivity.buyEpisode2(dialog.activity, dialog.unlockType, 1);
                    return;
                }
        }
    }
}
