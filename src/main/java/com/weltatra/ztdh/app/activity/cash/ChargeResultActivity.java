/*
 * Displays the outcome of a payment as one of two fixed states. The "type" extra picks the state:
 * 1 shows the success icon and texts, and any other value shows the failure ones. Both the close
 * icon and the back text go to ActivityFinishListener, with codes 0 and 1.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import app.cash.handlers.ActivityFinishListener;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargeresultBinding;

import window.WindowUtil;

/**
 * 支付结果
 */
public class ChargeResultActivity extends BaseActivity<AcChargeresultBinding> {
    /**
     * Meaning of the value: 1 is success and anything else is failure. initView always overwrites
     * it from the intent.
     */
    public int resultType=1;

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {

        WindowUtil.setLightStatusBar(getWindow(),false);

    }

    @Override
    public final void initView() {

        // Without a "type" extra the default is 2, so a launch with no result shows the failure
        // screen.
        resultType=getIntent().getIntExtra("type",2);


        mViewBinding.ivClose.setOnClickListener(new ActivityFinishListener(this, 0));
        mViewBinding.tvBack.setOnClickListener(new ActivityFinishListener(this, 1));

        if (resultType == 1) {
            mViewBinding.ivType.setImageResource(R.drawable.icon_charge_success);
            mViewBinding.tvType.setText("支付成功");
            mViewBinding.tvDiscribe.setText("交易成功");
        }else {
            mViewBinding.ivType.setImageResource(R.drawable.icon_charge_fail);
            mViewBinding.tvType.setText("支付失败");
            mViewBinding.tvDiscribe.setText("交易失败");
        }

    }
}
