package com.weltatra.ztdh.app.base;

/**
 * Receives the answer of a request made through {@link AppGlobals}.
 */
public interface ApiCallback {

    /**
     * @param data  what the server sent (user info, switches, platform info, an article, a list)
     * @param fresh true when the server has just sent it, false when it is what the hub already
     *              held
     */
    void onSuccess(Object data, boolean fresh);

    /**
     * The request failed, or the server answered with an error code (the message is its msg). By
     * default nothing is done.
     */
    default void onError(Exception e) {
    }
}
