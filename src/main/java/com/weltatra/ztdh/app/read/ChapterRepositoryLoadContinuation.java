/*
 * Continuation for ChapterRepository.load with two Object slots. Each resumption saves the result,
 * turns on bit 31 of label and re-enters load, returning whatever load returns.
 */
package com.weltatra.ztdh.app.read;

public final class ChapterRepositoryLoadContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ChapterRepository repository;

    public ChapterRepositoryLoadContinuation(ChapterRepository chapterRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = chapterRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
