/*
 * Resumes SearchFlowCollector.emit with this one-slot continuation. It stores the delivered
 * result, turns on the sign bit of label while keeping its lower bits, and calls emit.
 */
package com.weltatra.ztdh.app.read;

public final class SearchFlowCollectorEmitContinuation extends o5.c_2 {
    Object L$0;
    int label;
    Object result;
    final SearchFlowCollector collector;

    public SearchFlowCollectorEmitContinuation(SearchFlowCollector searchFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = searchFlowCollector;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
