package queue;

import registry.PopupRegistry;

/**
 * The app's popup queues.
 */
public final class PopupQueues {
    /** The home screen's start-up popups. */
    public static final PopupRegistry home = new PopupRegistry();

    private PopupQueues() {
    }
}
