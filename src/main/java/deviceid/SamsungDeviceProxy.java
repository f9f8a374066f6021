package deviceid;

import android.os.IBinder;

/**
 * The Samsung id service reached through its binder.
 */
public final class SamsungDeviceProxy implements SamsungDeviceInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
