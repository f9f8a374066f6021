/*
 * Resumption object for BookmarkStore.load. invokeSuspend saves the delivered result, sets the
 * sign bit of label and calls load again with itself as the continuation.
 */
package com.weltatra.ztdh.app.read;

public final class BookmarkStoreLoadContinuation extends o5.c_2 {
    int label;
    Object result;
    final BookmarkStore store;

    public BookmarkStoreLoadContinuation(BookmarkStore bookmarkStore, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.store = bookmarkStore;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.store.load(this);
    }
}
