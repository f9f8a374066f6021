package registry;

import app.config.BaseConfigStore;

/**
 * A queue of popup tasks, chained through their {@code source}: {@link #delegate} is the first;
 * a task whose popup closes starts its {@code source}, the next one. Queuing a task that is already
 * in the chain (a new round of the same popups) starts a new chain with it.
 */
public final class PopupRegistry {
    /** The first task of the chain, null while nothing is queued. */
    public BaseConfigStore delegate;

    /** Queues the task after the others. */
    public void setCallback(BaseConfigStore task) {
        BaseConfigStore last = null;
        for (BaseConfigStore node = delegate; node != null; node = (BaseConfigStore) node.source) {
            if (node == task) {
                last = null;
                delegate = null;
                break;
            }
            last = node;
        }
        task.source = null;
        if (last == null) {
            delegate = task;
        } else {
            last.source = task;
        }
    }
}
