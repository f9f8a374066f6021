package eventbus;

/**
 * Told of each event published under the tag it was registered for.
 */
public interface LogSink {
    void onEvent(String tag, Object data);
}
