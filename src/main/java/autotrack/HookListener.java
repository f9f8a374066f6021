package autotrack;

import android.os.IBinder;

/**
 * Wraps the binder of a bound vendor id service into its interface.
 */
public interface HookListener {
    Object asInterface(IBinder binder);
}
