/*
 * Continuation for SearchContentViewModel.search with five Object slots besides label and result.
 * On resumption it stores the result, sets bit 31 of label and calls search again with itself.
 */
package com.weltatra.ztdh.app.read;

public final class SearchContentSearchContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final SearchContentViewModel viewModel;

    public SearchContentSearchContinuation(SearchContentViewModel searchContentViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = searchContentViewModel;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.search(null, null, this);
    }
}
