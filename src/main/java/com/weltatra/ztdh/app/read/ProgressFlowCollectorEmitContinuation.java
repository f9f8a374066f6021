/*
 * Continuation for ProgressFlowCollector.emit with two Object slots. invokeSuspend stores the
 * incoming result, ORs Integer.MIN_VALUE into label and re-enters emit with itself, returning its
 * value unchanged.
 */
package com.weltatra.ztdh.app.read;

public final class ProgressFlowCollectorEmitContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProgressFlowCollector collector;

    public ProgressFlowCollectorEmitContinuation(ProgressFlowCollector progressFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = progressFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
