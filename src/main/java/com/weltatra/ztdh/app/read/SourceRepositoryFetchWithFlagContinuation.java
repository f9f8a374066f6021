/*
 * Continuation for SourceRepository.fetchWithFlag with five Object slots. After storing the result
 * and marking label, it re-enters fetchWithFlag with false for the flag argument and this object.
 */
package com.weltatra.ztdh.app.read;

public final class SourceRepositoryFetchWithFlagContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final SourceRepository repository;

    public SourceRepositoryFetchWithFlagContinuation(SourceRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.fetchWithFlag(null, null, false, this);
        // Only the suspension marker is returned as is, and a finished value is wrapped with
        // Result.box_impl.
        if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return kotlin.Result.box_impl(value);
    }
}
