package deviceid;

import android.content.Context;

import device.identifier.IdProvider;

/**
 * The OAID source of OPPO, realme and OnePlus devices. Their id service answers signed callers
 * only, and this app is not one, so no id is read.
 */
public final class OppoDeviceIdProvider implements IdProvider {
    public final Context context;

    public OppoDeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getIdentifier(Context context) {
        return null;
    }
}
