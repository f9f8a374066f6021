/*
 * Routes each value from one of the drama-SDK player's Rx requests to the matching static handler
 * on CSJShortVideoDetailActivity, chosen by the kind given at construction.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The answers of the drama-SDK player's requests, by kind: 0 watch history, 1 introduction,
 * 2 the introduction's error, 3 the drama's detail, 4 like and collect counts.
 */
public final class HeadBackListener implements Consumer<Object> {
    public final CSJShortVideoDetailActivity activity;
    /**
     * Must match the stream this consumer is subscribed to: kind 2 expects a Throwable and every
     * other kind a BaseResponse, or the cast throws ClassCastException.
     */
    public final int kind;

    public HeadBackListener(CSJShortVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                CSJShortVideoDetailActivity.onCollectMovieResult(activity, (BaseResponse) value);
                break;
            case 1:
                CSJShortVideoDetailActivity.onIntroduceResult(activity, (BaseResponse) value);
                break;
            case 2:
                CSJShortVideoDetailActivity.onNetworkError(activity, (Throwable) value);
                break;
            case 3:
                CSJShortVideoDetailActivity.onVideoDetailResult(activity, (BaseResponse) value);
                break;
            // Kind 4 and any other unlisted kind land here.
            default:
                CSJShortVideoDetailActivity.onPraiseTotalResult(activity, (BaseResponse) value);
                break;
        }
    }
}
