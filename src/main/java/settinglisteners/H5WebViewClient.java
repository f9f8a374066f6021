package settinglisteners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;

import apm.util.LoadingDialog;

/**
 * Follows the H5 page's loading: tells the screen when it starts and ends, and closes the loading
 * dialog the screen opened once the page is in.
 */
public final class H5WebViewClient extends WebViewClient {
    public final H5WebviewActivity activity;

    public H5WebViewClient(H5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        H5WebviewActivity.logPageStarted(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        H5WebviewActivity.logPageFinished(activity);
        LoadingDialog.dismissLoading();
    }
}
