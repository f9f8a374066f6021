package target;

import android.app.Activity;
import android.view.View;

/**
 * A kind of page that LoadSir can wrap: kind 0 an Activity, any other kind a View. A target equals
 * every object of its kind, which is how {@code MultiHandler.wrapTarget} picks the one that fits.
 */
public final class Target {
    public final int kind;

    public Target(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        return kind == 0 ? obj instanceof Activity : obj instanceof View;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}
