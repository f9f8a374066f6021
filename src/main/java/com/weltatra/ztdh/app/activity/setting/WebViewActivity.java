/*
 * Shows an HTML document chosen by the launching intent. initHeadView takes the title from the
 * "name" extra and the content key from the "type" extra. bodyMethod loads the content either
 * through the getArticel API or through AppHolder.fetchByKey. onArticleResult writes the returned
 * HTML into the WebView that initView configured.
 */
package com.weltatra.ztdh.app.activity.setting;

import app.events.WebChromeClientFactory;

import android.os.Bundle;
import android.webkit.WebSettings;

import app.adapter.ActionCallback;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import app.cash.listeners.ActionClickListener;

import app.listener2.WebViewConsumer;
import app.listener2.WebViewClientImpl;

import toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.slf4j.Logger;

import window.WindowUtil;

public class WebViewActivity extends BaseActivity<AcWebViewBinding> {

    /**
     * Content key from the "type" extra; initHeadView must set it before bodyMethod reads it.
     */
    public String contentType;


    public static final int DEFAULT_CODE = 0;

    /**
     * Only shows a toast; the WebView keeps whatever it last displayed.
     */
    public static void onArticleError(WebViewActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    }

    /**
     * Loads the content as an HTML string in UTF-8 with a null base URL, so relative links have no
     * page to resolve against. An isSuccess response with a code other than 200 shows the server
     * message instead.
     */
    public static void onArticleResult(WebViewActivity activity, BaseResponse<ProtocolBack> response) {
        if (activity.mErrorManager.isSuccess(response)) {
            if (response.getCode() == 200) {
                activity.mViewBinding.webView
                        .loadDataWithBaseURL(null, response.getData().content, "text/html", "utf-8", null);
            } else {
                ToastUtils.show(activity.mContext, response.getMsg());
            }
        } else {
            activity.mErrorManager.handleError(response);
        }
    }

    public static void onPageLoadStarted(WebViewActivity activity) {
        String tag = activity.TAG;
    }

    public static void onPageLoadFinished(WebViewActivity activity) {
        String tag = activity.TAG;
    }

    @Override
    public final void bodyMethod() {
        // Only the key "INIVT" goes to the article API, with essayEnum set to it. Any other key,
        // null included, goes to fetchByKey with ActionCallback index 13, since equals on the
        // literal returns false for null.
        if ("INIVT".equals(contentType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("essayEnum", contentType);
            getApiService().getArticel(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WebViewConsumer(this, 0), new WebViewConsumer(this, 1)).isDisposed();
        } else {
            Logger logger = AppGlobals.logger;
            AppHolder.instance.fetchByKey(contentType, new ActionCallback(this, 13), false);
        }
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 9));
        String name = getIntent().getStringExtra("name");
        mViewBinding.titleLayout.title.setText(name);
        contentType = getIntent().getStringExtra("type");
    }


    @Override
    public final void initView() {
        mViewBinding.webView.setBackgroundColor(getColor(R.color.main_color_night));
        // JavaScript and DOM storage are on, text renders at 90 percent of the default size, and
        // zoom controls are hidden.
        WebSettings mWebSettings = mViewBinding.webView.getSettings();
        //设置WebView属性，能够执行JavaScript脚本
        mWebSettings.setJavaScriptEnabled(true);//设置js可用
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDomStorageEnabled(true);//开启DOM存储
        //编码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebSettings.setTextZoom(90);
        // Page start and finish events go to WebViewClientImpl, and chrome events go to
        // WebChromeClientFactory index 4.
        WebViewClientImpl mWebViewClient = new WebViewClientImpl(this);
        mViewBinding.webView.setWebViewClient(mWebViewClient);
        mViewBinding.webView.setWebChromeClient(new WebChromeClientFactory(this, 4));
    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static AcWebViewBinding bindingForWebView(WebViewActivity activity) { return activity.mViewBinding; }
}
