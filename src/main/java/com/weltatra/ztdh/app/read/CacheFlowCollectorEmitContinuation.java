/*
 * Resumes CacheFlowCollector.emit after it suspended, re-entering emit with this object as its
 * continuation.
 */
package com.weltatra.ztdh.app.read;

public final class CacheFlowCollectorEmitContinuation extends o5.c_2 {
    Object L$0;
    int label;
    Object result;
    final CacheFlowCollector collector;

    public CacheFlowCollectorEmitContinuation(CacheFlowCollector cacheFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = cacheFlowCollector;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        // OR-ing in MIN_VALUE forces bit 31 on and keeps the other bits of label, so doing it
        // twice changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
