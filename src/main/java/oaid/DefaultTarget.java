package oaid;

import app.config.BaseConfigStore;

/**
 * The target of a store built from a source string (any type but 5).
 */
public final class DefaultTarget {
    public final BaseConfigStore store;

    public DefaultTarget(BaseConfigStore store) {
        this.store = store;
    }
}
