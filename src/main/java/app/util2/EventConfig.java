package app.util2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The event filter the server sent: the listed events, the params to drop per event, and whether
 * the list blocks (1) or allows (0) those events.
 */
public final class EventConfig {
    public final HashSet<String> events;
    public final HashMap<String, HashSet<String>> params;
    public final int isBlock;

    public EventConfig(HashSet<String> events, HashMap params, int isBlock) {
        this.events = events;
        this.params = params;
        this.isBlock = isBlock;
    }
}
