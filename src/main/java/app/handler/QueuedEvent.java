package app.handler;

import com.weltatra.ztdh.app.fragment.HomeFragment;

/**
 * The home drama feed's listener in event.EventTarget: a state message with its flag set
 * refreshes the feed of host.
 */
public final class QueuedEvent {
    public final HomeFragment host;

    public QueuedEvent(HomeFragment host) {
        this.host = host;
    }
}
