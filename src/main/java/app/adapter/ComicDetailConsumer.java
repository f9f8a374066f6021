/*
 * Acts as the single RxJava Consumer for ComicDetailActivity's requests, with kind deciding what
 * the incoming value is and which hook receives it. Kinds 0, 1, 3 and 4 take a BaseResponse, and
 * kinds 2 and 6 pass a Throwable to error hooks. Kind 5 and every other kind handle a Throwable
 * here.
 */
package app.adapter;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;

import io.reactivex.functions.Consumer;

import apm.util.LoadingDialog;
import toast.ToastUtils;

/**
 * Routes comic detail results and errors to the handler selected by {@code kind}.
 */
public final class ComicDetailConsumer implements Consumer {
    public final ComicDetailActivity activity;
    public final int kind;

    public ComicDetailConsumer(ComicDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        int kind = this.kind;
        ComicDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                ComicDetailActivity.onPraiseLoaded(activity, (BaseResponse) t);
                return;
            case 1:
                ComicDetailActivity.onMoreLikeLoaded(activity, (BaseResponse) t);
                return;
            case 2:
                ComicDetailActivity.onPraiseError(activity, (Throwable) t);
                return;
            case 3:
                ComicDetailActivity.onDetailLoaded(activity, (BaseResponse) t);
                return;
            case 4:
                ComicDetailActivity.onIntroduceLoaded(activity, (BaseResponse) t);
                return;
            case 5: {
                Throwable th = (Throwable) t;
                th.printStackTrace();
                ToastUtils.show(activity, "网络异常，请稍后再试");
                // Unlike the fallback, kind 5 switches the page to the ErrorCallback state rather
                // than closing the loading dialog.
                activity.loadingManager.showCallback(ErrorCallback.class);
                return;
            }
            case 6:
                ComicDetailActivity.onDetailError(activity, (Throwable) t);
                return;
        }
        // any other kind
        Throwable th = (Throwable) t;
        th.printStackTrace();
        ToastUtils.show(activity, "网络异常，请稍后再试");
        LoadingDialog.hide();
    }
}
