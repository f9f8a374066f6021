/*
 * Sets up a web view screen whose title and content key come from the launching intent. It then
 * asks AppHolder for the content under that key, with an ActionCallback of kind 9 as the receiver.
 * The web view is kept in a public field assigned in initView.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import app.adapter.ActionCallback;
import app.cash.listeners.ActionClickListener;
import window.WindowUtil;

/**
 * Shows a text the server keeps under a key (the "type" extra), as HTML, under the "name" extra.
 */
public class CustomWebViewActivity extends BaseActivity<AcWebViewBinding> {
    public WebView webView;
    public String contentType;

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 6));
        mViewBinding.titleLayout.title.setText(getIntent().getStringExtra("name"));
        // bodyMethod passes this key on, so it must be read here before bodyMethod runs. A missing
        // extra leaves it null.
        contentType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        webView = mViewBinding.webView;
        webView.setBackgroundColor(getColor(R.color.main_color_night));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Text is drawn at 90 percent of the default size.
        settings.setTextZoom(90);
    }

    @Override
    public void bodyMethod() {
        AppHolder.instance.fetchByKey(contentType, new ActionCallback(this, 9), false);
    }
}
