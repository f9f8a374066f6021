/*
 * Routes one RxJava value of the about-us article request to AboutusDetailActivity's static
 * handlers; the kind fixed at construction alone decides which handler runs.
 */
package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.AboutusDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer of an about-us article: kind 0 takes the article, kind 1 the failure.
 */
public final class AboutusDetailCallback implements Consumer<Object> {
    public final AboutusDetailActivity activity;
    public final int kind;

    public AboutusDetailCallback(AboutusDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Only kind 0 is the success path; every other kind casts the value to Throwable, so a
        // BaseResponse sent there throws ClassCastException.
        switch (kind) {
            case 0:
                AboutusDetailActivity.onArticleLoaded(activity, (BaseResponse) o);
                return;
            default:
                AboutusDetailActivity.onArticleError(activity, (Throwable) o);
                return;
        }
    }
}
