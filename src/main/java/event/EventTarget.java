package event;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.handler.QueuedEvent;

/**
 * The app-wide list of listeners to the drama SDK's state messages (such as a changed login),
 * which refresh the screens showing the SDK's dramas.
 */
public final class EventTarget {
    private static final EventTarget INSTANCE = new EventTarget();

    /** The listeners, each added once. */
    public final Queue<QueuedEvent> listeners = new ConcurrentLinkedQueue<>();
    /** Where the messages are handed to the listeners: the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private EventTarget() {
    }

    public static EventTarget get() {
        return INSTANCE;
    }
}
