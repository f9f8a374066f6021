/*
 * Resume state for DramaDetailCompanion.loadPageContent, with slots for two floats, an int and two
 * objects besides label and result.
 */
package com.weltatra.ztdh.app.read.page.provider;

public final class LoadPageContentContinuation extends continuation.ContinuationBase {
    float savedFloat0;
    float savedFloat1;
    int savedInt;
    Object savedObj0;
    Object savedObj1;
    int label;
    Object result;
    final DramaDetailCompanion state;

    public LoadPageContentContinuation(DramaDetailCompanion dramaDetailCompanion, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.state = dramaDetailCompanion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters loadPageContent with
        // null, zero or false for each value and this object last.
        this.label |= Integer.MIN_VALUE;
        return this.state.loadPageContent(null, 0, null, null, 0.0f, 0.0f, false, null, this);
    }
}
