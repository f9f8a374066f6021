package app.util2;

import eventbus.LogSink;

/**
 * Registers an {@link EventCallback} on the event bus: each event's data goes to the callback.
 */
public final class ListenerAdapter implements LogSink {
    public final EventCallback callback;
    public final int kind;

    public ListenerAdapter(EventCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onEvent(String tag, Object data) {
        callback.onEvent(data);
    }
}
