/*
 * Resumes SourceRepository.fetchResult, which takes four further arguments, after saving the
 * result and setting bit 31 of label. Four Object slots sit alongside label and result.
 */
package com.weltatra.ztdh.app.read;

public final class SourceRepositoryFetchResultContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SourceRepository repository;

    public SourceRepositoryFetchResultContinuation(SourceRepository sourceRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = sourceRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.fetchResult(null,null,null,null, this);
        // A COROUTINE_SUSPENDED reply passes through, and anything else is boxed into a
        // kotlin.Result by box_impl.
        if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return kotlin.Result.box_impl(value);
    }
}
