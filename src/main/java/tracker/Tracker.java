package tracker;

import android.content.Context;

/**
 * A vendor id source that tells whether it can be asked on this device.
 */
public interface Tracker {
    boolean isSupported(Context context);
}
