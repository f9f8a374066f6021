package device.identifier;

import android.content.Context;

/**
 * Reads a vendor id (the OAID) on this device; null when the vendor service gives none.
 */
public interface IdProvider {
    String getIdentifier(Context context);
}
