package payment;

/**
 * An Alipay payment in progress: the callback (an app.ui.PayCallback) told its result, cleared once
 * told.
 */
public class PayClient {
    public Object callback;

    public PayClient(Object callback) {
        this.callback = callback;
    }
}
