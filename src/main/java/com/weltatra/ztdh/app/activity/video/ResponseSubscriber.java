/*
 * Dispatches each value of the short-drama player's Rx requests to a static handler on
 * LocalShortVideoActivity, picked by the kind fixed at construction, so one class serves as both
 * success and error consumer for many calls.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import java.io.Serializable;

import io.reactivex.functions.Consumer;

/**
 * The answers of the short-drama player's requests, by kind: even kinds take a response, odd
 * kinds the request's error. 0/1 history, 2/3 introduction, 4/5 episode list, 6/7 like, 8 episode
 * detail error, 9/10 collect, 11 like and collect counts.
 */
public final class ResponseSubscriber implements Consumer<Object> {
    public final LocalShortVideoActivity activity;
    /**
     * Decides the cast in accept: a success kind must never be handed a Throwable, nor an error
     * kind a response, or a ClassCastException is thrown.
     */
    public final int kind;

    public ResponseSubscriber(LocalShortVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                LocalShortVideoActivity.onDefaultResponse(activity, (BaseResponse) value);
                break;
            case 1:
                LocalShortVideoActivity.handleWatchTaskError(activity, (Throwable) value);
                break;
            case 2:
                LocalShortVideoActivity.onIntroduceResult(activity, (BaseResponse) value);
                break;
            case 3:
                LocalShortVideoActivity.handleIntroduceError(activity, (Throwable) value);
                break;
            case 4:
                // The episode list arrives as a Serializable, not a BaseResponse, so its stream
                // must emit that type.
                LocalShortVideoActivity.onEpisodeListLoaded(activity, (Serializable) value);
                break;
            case 5:
                LocalShortVideoActivity.handleEpisodeListError(activity, (Throwable) value);
                break;
            case 6:
                LocalShortVideoActivity.onPraiseToggleResult(activity, (BaseResponse) value);
                break;
            case 7:
                LocalShortVideoActivity.handleOperationError(activity, (Throwable) value);
                break;
            // Kind 8 has no success counterpart in this class.
            case 8:
                LocalShortVideoActivity.handleVideoDetailError(activity, (Throwable) value);
                break;
            case 9:
                LocalShortVideoActivity.onCollectResult(activity, (BaseResponse) value);
                break;
            case 10:
                LocalShortVideoActivity.handleCollectError(activity, (Throwable) value);
                break;
            // Kind 11 and any kind above it end here, cast as a BaseResponse.
            default:
                LocalShortVideoActivity.onPraiseResult(activity, (BaseResponse) value);
                break;
        }
    }
}
