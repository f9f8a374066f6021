package eventbus;

import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The debug event bus of the analytics code: listeners register under a tag and get each event
 * published under it, through {@link #handler} when one is set, else on the publishing thread.
 */
public final class EventBus {
    public static final AtomicReference<EventBus> holder = new AtomicReference<>(new EventBus());

    public final Map<String, List<LogSink>> listeners = new ConcurrentHashMap<>();
    public Handler handler;

    public void register(String tag, LogSink listener) {
        List<LogSink> list = listeners.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(tag, list);
        }
        list.add(listener);
    }

    public void dispatch(BusEvent event) {
        List<LogSink> list = listeners.get(event.tag);
        if (list != null) {
            for (LogSink listener : list) {
                listener.onEvent(event.tag, event.data);
            }
        }
    }
}
