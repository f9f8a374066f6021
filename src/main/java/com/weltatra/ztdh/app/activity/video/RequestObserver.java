package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The answer to the type list screen's page request: kind 0 the page, any other kind the failure.
 */
public final class RequestObserver implements Consumer<Object> {
    public final VideoTypeListActivity activity;
    public final int kind;

    public RequestObserver(VideoTypeListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        if (kind == 0) {
            VideoTypeListActivity.onListLoaded(activity, (BaseResponse) o);
        } else {
            VideoTypeListActivity.onLoadError(activity, (Throwable) o);
        }
    }
}
