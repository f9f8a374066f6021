/*
 * Resume state for BookmarkStore.syncBookmarks, with room for two saved objects. invokeSuspend
 * records the value it got, sets the sign bit of label and calls syncBookmarks again with this
 * object.
 */
package com.weltatra.ztdh.app.read;

public final class BookmarkSyncContinuation extends continuation.ContinuationBase {
    Object savedObj0;
    Object savedObj1;
    int label;
    Object result;
    final BookmarkStore state;

    @Override
    public final Object invokeSuspend(Object Obj) {
        this.result = Obj;
        this.label |= Integer.MIN_VALUE;
        return this.state.syncBookmarks(this);
    }

    public BookmarkSyncContinuation(BookmarkStore bookmarkStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.state = bookmarkStore;
    }
}
