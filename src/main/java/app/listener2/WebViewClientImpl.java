/*
 * Relays the WebView's page-start and page-finish events to WebViewActivity's static hooks, so the
 * screen can react while content loads.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

/**
 * Tells the agreement and rules page when its content starts and ends loading.
 */
public final class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass runs first in both callbacks, and they fire for every page load the
        // WebView begins or ends, not only the first one.
        super.onPageStarted(view, url, favicon);
        WebViewActivity.onPageLoadStarted(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity.onPageLoadFinished(activity);
    }
}
