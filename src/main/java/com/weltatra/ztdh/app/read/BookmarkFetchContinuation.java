/*
 * Resume state for BookmarkStore.fetchBookmarks. It holds a label, the value it was resumed with
 * and one saved object, and resuming re-enters that method with this object.
 */
package com.weltatra.ztdh.app.read;

import java.io.UnsupportedEncodingException;

public final class BookmarkFetchContinuation extends continuation.ContinuationBase {
    Object savedObj0;
    int label;
    Object result;
    final BookmarkStore state;

    @Override
    public final Object invokeSuspend(Object Obj) throws ObjectNotFoundException, UnsupportedEncodingException {
        this.result = Obj;
        // Only the sign bit is set; the low bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.state.fetchBookmarks(this);
    }

    public BookmarkFetchContinuation(BookmarkStore bookmarkStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.state = bookmarkStore;
    }
}
