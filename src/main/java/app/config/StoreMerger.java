package app.config;

import android.text.TextUtils;

import java.util.Objects;

/**
 * Settles the strings a type-0 store resolves with resolveFallback (kind 0) and resolveWithDefault
 * (kind 1): a value is valid when it is not empty, the next store resolves the pair the same way,
 * and the settled value is kept in {@link #applied}.
 */
public final class StoreMerger implements Merger {
    public final BaseConfigStore store;
    public final int kind;
    public Object applied;

    public StoreMerger(BaseConfigStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object getDefault() {
        return null;
    }

    @Override
    public boolean isValid(Object value) {
        return value instanceof String && !TextUtils.isEmpty((String) value);
    }

    @Override
    public Object combine(Object value, Object fallback, BaseConfigStore next) {
        return kind == 0 ? next.resolveFallback((String) value, (String) fallback)
                : next.resolveWithDefault((String) value, (String) fallback);
    }

    @Override
    public boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }

    @Override
    public void apply(Object value) {
        this.applied = value;
    }
}
