package ad;

/**
 * Receives the end of a reward ad requested through {@link AdRequester}.
 */
public interface ResultCallback {

    /**
     * The ad was watched and its reward verified.
     */
    void onSuccess();

    /**
     * @param code 1 when no ad could be loaded, 2 when the ad closed without a verified reward
     */
    void onError(int code);
}
