package device;

import android.content.Context;

/**
 * A vendor OAID source.
 */
public interface IdProvider {
    /** Reads the OAID, or null when the service gives none. */
    OaidResult fetchOaid(Context context);

    /** Whether the source can be asked on this device. */
    boolean isSupported(Context context);
}
