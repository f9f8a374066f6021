/*
 * Continuation for SourceRepository.fetch with six Object slots. invokeSuspend saves the result,
 * ORs Integer.MIN_VALUE into label, re-enters fetch with this object and returns whatever fetch
 * returns.
 */
package com.weltatra.ztdh.app.read;

public final class SourceRepositoryFetchContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final SourceRepository repository;

    public SourceRepositoryFetchContinuation(SourceRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(null,null,null, this);
    }
}
