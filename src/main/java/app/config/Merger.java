package app.config;

/**
 * Settles a value of a {@link BaseConfigStore} chain: which value stands in by default, which
 * values are valid, how the next store combines two values, and what is done with the result.
 */
public interface Merger {
    Object getDefault();

    boolean isValid(Object value);

    Object combine(Object value, Object fallback, BaseConfigStore next);

    boolean isSame(Object a, Object b);

    void apply(Object value);
}
