package oaid;

import device.identifier.IdProvider;

/**
 * The OAID source chosen for this device, once one is.
 */
public final class OaidManager {
    public static IdProvider provider;

    private OaidManager() {
    }
}
