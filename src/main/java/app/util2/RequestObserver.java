package app.util2;

import android.text.TextUtils;

import java.util.Objects;

import app.config.BaseConfigStore;

/**
 * Settles the string the store resolves with resolveString: a value is valid when it is not
 * empty, the next store resolves the pair the same way, and the settled value is kept in
 * {@link #applied}.
 */
public final class RequestObserver implements ClickListener {
    public final BaseConfigStore store;
    public final int kind;
    public Object applied;

    public RequestObserver(BaseConfigStore store, int kind) {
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
        return next.resolveString((String) value, (String) fallback);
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
