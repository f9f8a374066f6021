/*
 * Holds label, the delivered result and three Object slots for a suspended
 * ChangeBookSourceViewModel.loadFromSource call. invokeSuspend stores the result, sets bit 31 of
 * label and calls loadFromSource again with itself.
 */
package com.weltatra.ztdh.app.read;

public final class ChangeBookSourceLoadFromSourceContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ChangeBookSourceViewModel viewModel;

    public ChangeBookSourceLoadFromSourceContinuation(ChangeBookSourceViewModel changeBookSourceViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = changeBookSourceViewModel;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFromSource(null,null, this);
    }
}
