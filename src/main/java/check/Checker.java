package check;

import android.content.Context;

/**
 * A check run against a context; its result is a Boolean.
 */
public interface Checker {
    Object check(Context context);

    default Object isAvailable(Context context) {
        return check(context);
    }
}
