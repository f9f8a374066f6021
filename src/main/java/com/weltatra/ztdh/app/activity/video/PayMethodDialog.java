/*
 * Bottom popup for choosing a payment method and paying a given price for a
 * LocalVipShortVideoActivity unlock. onCreate binds the views and preselects Alipay. It then
 * requests the switch config from AppHolder with an ActionCallback tagged 19, labels the pay
 * button with the price and wires four PayDialogClickListener modes. The price and unlockType
 * fields carry the caller's values through to the pay click.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import org.slf4j.Logger;

import app.adapter.ActionCallback;

public final class PayMethodDialog extends BottomPopupView {

    public ImageView closeIcon;
    public View wechatLayout;
    public ImageView wechatCheck;
    public View alipayLayout;
    public ImageView alipayCheck;
    public TextView payButton;
    public final LocalVipShortVideoActivity activity;
    /**
     * The price string as given by the caller; here it is only shown on the pay button, never
     * parsed.
     */
    public final String price;
    /**
     * The unlock kind, forwarded unchanged to buyEpisode2 when the user pays.
     */
    public final int unlockType;

    public PayMethodDialog(LocalVipShortVideoActivity activity, Context context, String price, int unlockType) {
        super(context);
        this.activity = activity;
        this.price = price;
        this.unlockType = unlockType;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_lock_video;
    }

    @Override
    public final void onCreate() {
        this.closeIcon = (ImageView) findViewById(R.id.iv_close);
        this.wechatLayout = findViewById(R.id.ll_wx);
        this.wechatCheck = (ImageView) findViewById(R.id.iv_check_wx);
        this.alipayLayout = findViewById(R.id.ll_zfb);
        this.alipayCheck = (ImageView) findViewById(R.id.iv_check_zfb);
        this.payButton = (TextView) findViewById(R.id.tv_pay);
        // Alipay starts selected, so paying without tapping either row takes the non-WeChat branch
        // with code 1.
        this.alipayCheck.setSelected(true);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getSwitchConfig(new ActionCallback(this, 19), false);
        this.payButton.setText("¥" + this.price + " 立即支付");
        // These mode numbers must match PayDialogClickListener's switch: 0 closes, 1 selects
        // WeChat, 2 selects Alipay and 3 pays.
        this.closeIcon.setOnClickListener(new PayDialogClickListener(this, 0));
        this.wechatLayout.setOnClickListener(new PayDialogClickListener(this, 1));
        this.alipayLayout.setOnClickListener(new PayDialogClickListener(this, 2));
        this.payButton.setOnClickListener(new PayDialogClickListener(this, 3));
    }
}
