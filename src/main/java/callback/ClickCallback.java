package callback;

import android.text.TextUtils;

import java.util.Objects;

import app.config.BaseConfigStore;
import app.config.Merger;

/**
 * Kind 2 settles a string of a {@link BaseConfigStore} chain: a value is valid when it is not
 * empty, the next store resolves the pair the same way, and the settled value is kept in
 * {@link #applied}. The other kinds (10, and the no-argument form) are the source that the loaders
 * of {@code app.hub.MultiHandler} read through.
 */
public final class ClickCallback implements Merger {
    public final Object owner;
    public final int kind;
    public Object applied;

    public ClickCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public ClickCallback() {
        this(null, -1);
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
