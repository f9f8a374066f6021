/*
 * Password screen for closing teen mode, on the same layout binding as YoungSettingPassActivity.
 * It differs by filling in the title and explanation, showing tvTip, and using
 * CooperateTextWatcher index 6. Back and confirm go to YoungCloseClickListener indices 0 and 1.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;

import app.listener.CooperateTextWatcher;

import app.listener2.YoungCloseClickListener;

import window.WindowUtil;

/**
 * 关闭青少年模式密码
 */
public class YoungCloseActivity extends BaseActivity<AcSettingYoungPassBinding> {
    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setOnClickListener(new YoungCloseClickListener(this, 0));
        mViewBinding.tvTitle.setText("关闭青少年模式");
        mViewBinding.tvTitleTip.setText("启动青少年模式，需要设置密码，该密码用于关闭青少年模式");
        mViewBinding.tvTip.setVisibility(View.VISIBLE);
        // The watcher is attached before focus is requested, so every character typed afterwards
        // reaches it.
        mViewBinding.etCode.addTextChangedListener(new CooperateTextWatcher(this, 6));
        //默认弹起键盘
        mViewBinding.etCode.setFocusable(true);
        //设置执行此方法后立即进入编辑状态
        mViewBinding.etCode.setFocusableInTouchMode(true);
        //editText 立刻获得焦点
        mViewBinding.etCode.requestFocus();
        mViewBinding.tvOk.setOnClickListener(new YoungCloseClickListener(this, 1));
    }

    @Override
    public final void bodyMethod() {

    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static AcSettingYoungPassBinding getBinding4(YoungCloseActivity activity) { return activity.mViewBinding; }
}
