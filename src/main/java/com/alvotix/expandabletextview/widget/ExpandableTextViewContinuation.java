/*
 * Holds the saved state of ExpandableTextView.awaitTransition while it is suspended, and resumes
 * it by re-entering that method with this object as its continuation.
 */
package com.alvotix.expandabletextview.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpandableTextViewContinuation extends ContinuationImpl {
    long longState;
    Object result;
    Object state0;
    Object state1;
    Object state2;
    final ExpandableTextView this$0;
    int label;

    public ExpandableTextViewContinuation(ExpandableTextView expandableTextView, Continuation<Object> completion) {
        super(completion);
        this.this$0 = expandableTextView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits, before this object is passed back to
        // awaitTransition.
        this.label |= Integer.MIN_VALUE;
        return ExpandableTextView.awaitTransition(null, this.this$0, 0.0f, this);
    }
}
