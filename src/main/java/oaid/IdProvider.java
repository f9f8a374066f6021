package oaid;

import android.content.Context;

/**
 * A vendor id source: the advertising id and the device id it gives, and whether it can be asked
 * on this device.
 */
public interface IdProvider {
    OaidResult queryAdvertisingId(Context ctx);

    OaidResult queryDeviceId(Context ctx);

    boolean isAvailable(Context ctx);
}
