package listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import apm.util.LoadingDialog;

import com.weltatra.ztdh.app.activity.login.LogOffActivity;

/**
 * WebViewClient of the log-off notice: the loading dialog the screen shows while the notice is
 * fetched closes once the page has loaded.
 */
public final class LogOffWebViewClient extends WebViewClient {
    public final LogOffActivity activity;

    public LogOffWebViewClient(LogOffActivity logOffActivity) {
        this.activity = logOffActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismiss();
    }
}
