package app.ui;

/**
 * Told how a payment ended: paid, or not with the result text.
 */
public interface PayCallback {
    void onSuccess();

    void onError(String result);
}
