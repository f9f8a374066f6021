/*
 * Resumption record for ImportFlowCollector.emit with one Object slot. invokeSuspend saves the
 * result, sets the sign bit of label and calls emit again with itself.
 */
package com.weltatra.ztdh.app.read;

public final class ImportFlowCollectorEmitContinuation extends o5.c_2 {
    Object L$0;
    int label;
    Object result;
    final ImportFlowCollector collector;

    public ImportFlowCollectorEmitContinuation(ImportFlowCollector importFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = importFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
