/*
 * Resumes ChangeBookSourceViewModel.loadResult with this continuation after storing the result and
 * setting bit 31 of label.
 */
package com.weltatra.ztdh.app.read;

public final class ChangeBookSourceLoadResultContinuation extends o5.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ChangeBookSourceViewModel viewModel;

    public ChangeBookSourceLoadResultContinuation(ChangeBookSourceViewModel changeBookSourceViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = changeBookSourceViewModel;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        Object value = this.viewModel.loadResult(null, this);
        // The suspension marker passes through unchanged. Any other value is wrapped by
        // Result.box_impl, so callers receive a kotlin.Result.
        if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return kotlin.Result.box_impl(value);
    }
}
