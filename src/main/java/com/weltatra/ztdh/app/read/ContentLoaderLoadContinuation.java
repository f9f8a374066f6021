/*
 * Continuation for ContentLoader.load with five Object slots. invokeSuspend records the result,
 * ORs Integer.MIN_VALUE into label, calls load again with this object and returns whatever load
 * returns.
 */
package com.weltatra.ztdh.app.read;

public final class ContentLoaderLoadContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final ContentLoader loader;

    public ContentLoaderLoadContinuation(ContentLoader contentLoader, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.loader = contentLoader;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, null, this);
    }
}
