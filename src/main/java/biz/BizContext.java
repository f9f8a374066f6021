package biz;

import stat.EventRecorder;

/**
 * The context of a payment or sign-in call: its event recorder.
 */
public class BizContext {
    public final EventRecorder recorder = new EventRecorder();
}
