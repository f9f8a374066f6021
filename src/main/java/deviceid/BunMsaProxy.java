package deviceid;

import android.os.IBinder;

/**
 * The BunMsa id service reached through its binder.
 */
public final class BunMsaProxy implements BunMsaInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
