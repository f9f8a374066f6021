package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The answer of a collect (kind 0) or like (kind 1) on the drama-SDK player; action is what was
 * asked: 1 to add, 0 to take back.
 */
public final class ActionResultConsumer implements Consumer<BaseResponse> {
    public final CSJShortVideoDetailActivity activity;
    public final int action;
    public final int kind;

    public ActionResultConsumer(CSJShortVideoDetailActivity activity, int action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(BaseResponse response) {
        if (kind == 0) {
            CSJShortVideoDetailActivity.onCollectResult(activity, action, response);
        } else {
            CSJShortVideoDetailActivity.onPraiseResult(activity, action, response);
        }
    }
}
