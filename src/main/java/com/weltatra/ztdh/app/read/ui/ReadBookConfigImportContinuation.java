/*
 * Resume state for ReadBookConfig.import_gIAlu_s; resuming re-enters that method with a null first
 * argument and this object.
 */
package com.weltatra.ztdh.app.read.ui;

public final class ReadBookConfigImportContinuation extends continuation.ContinuationBase {
    int label;
    Object result;
    final ReadBookConfig config;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.config.import_gIAlu_s(null, this);
        // The suspend marker is returned untouched so the caller keeps waiting; any other outcome
        // goes through kotlin.j_2.box_impl first.
        if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return kotlin.j_2.box_impl(outcome);
    }

    public ReadBookConfigImportContinuation(ReadBookConfig readBookConfig, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.config = readBookConfig;
    }
}
