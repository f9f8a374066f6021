package deviceid;

import android.os.IBinder;

/**
 * The OpenDevice id service reached through its binder.
 */
public final class OpenDeviceProxy implements OpenDeviceInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
