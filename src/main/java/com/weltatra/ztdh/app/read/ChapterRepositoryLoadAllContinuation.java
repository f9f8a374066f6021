/*
 * When resumed, stores the incoming result, sets the high bit of label and calls
 * ChapterRepository.loadAll again with this object. The object carries three Object slots besides
 * label and result.
 */
package com.weltatra.ztdh.app.read;

public final class ChapterRepositoryLoadAllContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ChapterRepository repository;

    public ChapterRepositoryLoadAllContinuation(ChapterRepository chapterRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = chapterRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAll(null, this);
    }
}
