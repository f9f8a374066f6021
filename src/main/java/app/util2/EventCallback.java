package app.util2;

/**
 * Told of the events published under the tag it is registered for (see AppUtils.publishEvent).
 */
public interface EventCallback {
    void onEvent(Object data);
}
