/*
 * Sends one RxJava value of the web page's article request to WebViewActivity, either to the reply
 * handler or to the error handler.
 */
package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer of the article a web page shows: kind 0 takes the article, kind 1 the failure.
 */
public final class WebViewConsumer implements Consumer<Object> {
    public final WebViewActivity activity;
    public final int kind;

    public WebViewConsumer(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kind 0 is the success path and needs a BaseResponse; any other value is the error path
        // and needs a Throwable, or the cast fails.
        switch (kind) {
            case 0:
                WebViewActivity.onArticleResult(activity, (BaseResponse) o);
                return;
            default:
                WebViewActivity.onArticleError(activity, (Throwable) o);
                return;
        }
    }
}
