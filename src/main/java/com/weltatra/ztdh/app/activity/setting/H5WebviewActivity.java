/*
 * Shows a web page in a WebView, with the title and URL taken from the "title" and "url" intent
 * extras. initHeadView must read those extras before bodyMethod shows a loading dialog and loads
 * this.url. initView turns on JavaScript and DOM storage, and attaches a WebViewClient and a
 * chrome client that both receive this activity. The two static log methods only read the
 * activity's TAG.
 */
package com.weltatra.ztdh.app.activity.setting;

import app.events.WebChromeClientFactory;

import android.os.Bundle;
import android.webkit.WebSettings;

import app.cash.listeners.ActionClickListener;

import settinglisteners.H5WebViewClient;

import apm.util.LoadingDialog;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import window.WindowUtil;

public class H5WebviewActivity extends BaseActivity<AcWebViewBinding> {
    public static final int NO_CODE = 0;

    public String title,url;

    public static void logPageStarted(H5WebviewActivity activity) {
        String tag = activity.TAG;
    }

    public static void logPageFinished(H5WebviewActivity activity) {
        String tag = activity.TAG;
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this,7));
        // getStringExtra returns null when an extra is missing, so the title would be empty and
        // loadUrl would get null.
        this.title = this.getIntent().getStringExtra("title");
        this.url = this.getIntent().getStringExtra("url");
        mViewBinding.titleLayout.title.setText(this.title);
    }

    @Override
    public void initView() {
        // An ARGB int, so the view is painted opaque before any page content arrives.
        mViewBinding.webView.setBackgroundColor(0xff0f0f0f);
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN asks the WebView to lay content out in one column that fits the screen
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(false);
        // WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE: HTTP scripts are not loaded inside HTTPS
        // pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 90 draws page text at 90% of its normal size.
        webSettings.setTextZoom(90);
        mViewBinding.webView.setWebViewClient(new H5WebViewClient(this));

        mViewBinding.webView.setWebChromeClient(new WebChromeClientFactory(this,3));
    }

    @Override
    public void bodyMethod() {
        // The loading dialog opens before the load starts.
        LoadingDialog.showLoading(mContext);
        mViewBinding.webView.loadUrl(this.url);
    }

}
