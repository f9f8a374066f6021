package app.util2;

import app.config.BaseConfigStore;

/**
 * Settles a value of a {@link BaseConfigStore} chain, as {@code app.config.Merger} does, for the
 * stores that are not of type 0.
 */
public interface ClickListener {
    Object getDefault();

    boolean isValid(Object value);

    Object combine(Object value, Object fallback, BaseConfigStore next);

    boolean isSame(Object a, Object b);

    void apply(Object value);
}
