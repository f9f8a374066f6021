package supplier;

import app.config.BaseConfigStore;

/**
 * The target of a type-5 store built from a source string.
 */
public final class AltTarget {
    public final BaseConfigStore store;

    public AltTarget(BaseConfigStore store) {
        this.store = store;
    }
}
