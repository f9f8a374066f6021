package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The answer (kind 0) or error (kind 1) of the film's introduction; fromClick tells whether the
 * user asked for it (then the popup opens and the loading dialog closes).
 */
public final class IntroduceResponseHandler implements Consumer<Object> {
    public final int kind;
    public final VideoDetailActivity activity;
    public final boolean fromClick;

    public IntroduceResponseHandler(int kind, VideoDetailActivity activity, boolean fromClick) {
        this.kind = kind;
        this.activity = activity;
        this.fromClick = fromClick;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            VideoDetailActivity.onIntroduceResponse(activity, fromClick, (BaseResponse<?>) value);
        } else {
            VideoDetailActivity.onIntroduceError(activity, fromClick, (Throwable) value);
        }
    }
}
