/*
 * Resume state for DramaDetailCompanion.renderPage, with slots for two floats, two ints and four
 * objects besides label and result.
 */
package com.weltatra.ztdh.app.read.page.provider;

public final class RenderPageContinuation extends continuation.ContinuationBase {
    float savedFloat0;
    float savedFloat1;
    int savedInt0;
    int savedInt1;
    Object savedObj0;
    Object savedObj1;
    Object savedObj2;
    Object savedObj3;
    int label;
    Object result;
    final DramaDetailCompanion state;

    public RenderPageContinuation(DramaDetailCompanion dramaDetailCompanion, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.state = dramaDetailCompanion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // renderPage is re-entered with null or zero for each argument except the final one, which
        // is this continuation.
        return this.state.renderPage(null, null, 0, 0.0f, 0.0f, null, null, this);
    }
}
