/*
 * Shows one article: initHeadView takes the title and an article type from the "name" and "type"
 * extras, and bodyMethod sends that type as "essayEnum" to getArticel. onArticleLoaded renders the
 * returned HTML in a dark WebView that initView configures. essayType must be set before
 * bodyMethod runs, or null is sent as the type.
 */
package com.weltatra.ztdh.app.activity.setting;

import app.events.WebChromeClientFactory;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;

import app.cash.listeners.ActionClickListener;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import app.listener2.AboutusDetailCallback;
import app.listener2.AboutusDetailWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import helper.ResponseHelper;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import window.WindowUtil;

public class AboutusDetailActivity extends BaseActivity<AcWebViewBinding> {
    public static final int DEFAULT_DETAIL_TYPE = 0;

    /**
     * Set from the "type" extra; AboutusActivity fills that extra from an item's flag.
     */
    public String essayType;

    /**
     * Three outcomes: success with code 200 loads the HTML, success with another code shows the
     * server message, and failure goes to handleError. Only the two paths that load nothing
     * dismiss the dialog here.
     */
    public static void onArticleLoaded(AboutusDetailActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            if (response.getCode() == 200) {
                ProtocolBack data = (ProtocolBack) response.getData();
                // With a null base URL the content loads as if from about:blank, so relative links
                // in it have no page address to resolve against.
                activity.mViewBinding.webView
                        .loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
            } else {
                LoadingDialog.dismiss();
                ToastUtils.show(activity.mContext, response.getMsg());
            }
        } else {
            LoadingDialog.dismiss();
            ResponseHelper.handleError(response);
        }
    }

    public static void onArticleError(AboutusDetailActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    @Override
    public final void bodyMethod() {
        LoadingDialog.show(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("essayEnum", essayType);
        getApiService().getArticel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AboutusDetailCallback(this, 0),
                        new AboutusDetailCallback(this, 1)
                );
    }

    @Override
    public final void initHeadView(Bundle bundle) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);

        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 5));

        String name = getIntent().getStringExtra("name");
        mViewBinding.titleLayout.title.setText(name);
        essayType = getIntent().getStringExtra("type");
    }

    @Override
    public final void initView() {
        // Dark background, so the view is not white before the HTML draws.
        mViewBinding.webView.setBackgroundColor(Color.parseColor("#0f0f0f"));
        WebSettings webSettings = mViewBinding.webView.getSettings();
        // 如果访问的页面中有JavaScript选择为true，否则为false
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN fits the content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否要缩放控制
        webSettings.setDisplayZoomControls(false);
        // 把WEBView设置为混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 字体大小
        webSettings.setTextZoom(90);
        //给WebView加载监听
        mViewBinding.webView.setWebViewClient(new AboutusDetailWebViewClient(this));
        mViewBinding.webView.setWebChromeClient(new WebChromeClientFactory(this, 2));
    }
}
