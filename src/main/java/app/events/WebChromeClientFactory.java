package app.events;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import apm.util.LoadingDialog;

/**
 * The web pages' chrome client: once a page has fully loaded, the loading dialog its screen may
 * have opened is closed. kind names the screen: 1 log-off, 2 about-us article, 3 H5 page, 4
 * agreement and rules.
 */
public final class WebChromeClientFactory extends WebChromeClient {
    public final Activity activity;
    public final int kind;

    public WebChromeClientFactory(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            LoadingDialog.dismiss();
        }
    }
}
