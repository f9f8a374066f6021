/*
 * Links the about-us article WebView's page-finished event to closing the loading dialog.
 */
package app.listener2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.setting.AboutusDetailActivity;

import apm.util.LoadingDialog;

/**
 * Closes the article screen's loading dialog once the article has been drawn.
 */
public final class AboutusDetailWebViewClient extends WebViewClient {
    public final AboutusDetailActivity activity;

    public AboutusDetailWebViewClient(AboutusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass handling runs first, and this method runs again for each later page the
        // WebView finishes.
        super.onPageFinished(view, url);
        LoadingDialog.dismiss();
    }
}
