package tracking;

import android.content.Context;

/**
 * A device id source that tells whether it can be asked on this device.
 */
public interface Tracker {
    boolean isSupported(Context context);
}
