package deviceid;

import android.os.IBinder;

/**
 * The Asus id service reached through its binder.
 */
public final class AsusDidProxy implements AsusDidInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
