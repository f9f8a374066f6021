/*
 * Teen-mode notice screen. The title back arrow is hidden, tvOk goes to ActionClickListener index
 * 10, and system back goes to BackPressCallback index 1.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import app.cash.listeners.BackPressCallback;
import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungBinding;

import window.WindowUtil;

/**
 * 青少年模式提示
 */
public class YoungActivity extends BaseActivity<AcSettingYoungBinding> {
    public long lastTapTime = 0;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        //沉浸式
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        // With the arrow gone, tvOk and the registered back callback are the only routes out of
        // this screen.
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.title.setText("青少年模式");
        mViewBinding.tvOk.setOnClickListener(new ActionClickListener(this, 10));
        //通过onBackPressedDispatcher设置拦截事件
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 1));

    }

    @Override
    public final void bodyMethod() {

    }

}
