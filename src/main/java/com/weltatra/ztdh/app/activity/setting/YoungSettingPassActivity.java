/*
 * Password-setting screen for teen mode, on the same layout as YoungCloseActivity. It sets no
 * title, tip text or tip visibility, so the layout's own values show, and its input uses
 * CooperateTextWatcher index 7. Back and confirm go to YoungSettingPassClickListener indices 0 and
 * 1.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;

import app.listener.CooperateTextWatcher;

import app.listener2.YoungSettingPassClickListener;

import window.WindowUtil;

/**
 * 设置密码
 */
public class YoungSettingPassActivity extends BaseActivity<AcSettingYoungPassBinding> {
    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setOnClickListener(new YoungSettingPassClickListener(this, 0));

        // Focus is requested right after the watcher is attached, so input lands in etCode when
        // the screen opens.
        mViewBinding.etCode.addTextChangedListener(new CooperateTextWatcher(this, 7));
        //默认弹起键盘
        mViewBinding.etCode.setFocusable(true);
        //设置执行此方法后立即进入编辑状态
        mViewBinding.etCode.setFocusableInTouchMode(true);
        //editText 立刻获得焦点
        mViewBinding.etCode.requestFocus();
        mViewBinding.tvOk.setOnClickListener(new YoungSettingPassClickListener(this, 1));
    }

    @Override
    public final void bodyMethod() {

    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static AcSettingYoungPassBinding getBinding3(YoungSettingPassActivity activity) { return activity.mViewBinding; }
}
