/*
 * Resume state for ReadState.process, with slots for one int and two objects. On resume it stores
 * the value, sets the sign bit of label and calls the static process with 0 and itself.
 */
package com.weltatra.ztdh.app.read;

public final class ReadStateProcessContinuation extends continuation.ContinuationBase {
    int savedInt;
    Object savedObj0;
    Object savedObj1;
    int label;
    Object result;
    final ReadState state;

    @Override
    public final Object invokeSuspend(Object Obj) {
        this.result = Obj;
        this.label |= Integer.MIN_VALUE;
        return ReadState.process(this.state, 0, this);
    }

    public ReadStateProcessContinuation(ReadState readState, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.state = readState;
    }
}
