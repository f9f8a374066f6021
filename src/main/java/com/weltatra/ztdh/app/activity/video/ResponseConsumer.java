package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import helper.ResponseHelper;
import io.reactivex.functions.Consumer;

/**
 * The answers of the film player's requests, by kind: 0/1 the episode's detail, 2 watch history,
 * 3 the play URL of the episode, 4/5 "more like this", 6 like and collect counts, 7 the error of
 * a recommended short drama's detail, 8/9 collect, 10 the error of the watched-ad report.
 */
public final class ResponseConsumer implements Consumer<Object> {
    public final VideoDetailActivity activity;
    public final int kind;

    public ResponseConsumer(VideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                VideoDetailActivity.onDetailResponse(activity, (BaseResponse<?>) value);
                break;
            case 1:
                VideoDetailActivity.onDetailError(activity, (Throwable) value);
                break;
            case 2:
                VideoDetailActivity.onSimpleResponse(activity, (BaseResponse<?>) value);
                break;
            case 3: {
                // The URL the server resolved for the episode's source is played from the
                // episode's saved position.
                BaseResponse<?> response = (BaseResponse<?>) value;
                if (ResponseHelper.isSuccess(response)) {
                    activity.playUrl = (String) response.getData();
                    activity.restorePlayPosition();
                } else {
                    ResponseHelper.handleError(response);
                }
                break;
            }
            case 4:
                VideoDetailActivity.onRecommendResponse(activity, (BaseResponse<?>) value);
                break;
            case 5:
                VideoDetailActivity.onRequestError(activity, (Throwable) value);
                break;
            case 6:
                VideoDetailActivity.onPraiseResponse(activity, (BaseResponse<?>) value);
                break;
            case 7:
                VideoDetailActivity.onErrorAfterDismiss(activity, (Throwable) value);
                break;
            case 8:
                VideoDetailActivity.onCollectResponse(activity, (BaseResponse<?>) value);
                break;
            case 9:
                VideoDetailActivity.onActionErrorThenDismiss(activity, (Throwable) value);
                break;
            default:
                VideoDetailActivity.onErrorThenDismiss(activity, (Throwable) value);
                break;
        }
    }
}
