package deviceid;

import android.os.IBinder;

/**
 * The Zui id service reached through its binder.
 */
public final class ZuiDeviceProxy implements ZuiDeviceInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
