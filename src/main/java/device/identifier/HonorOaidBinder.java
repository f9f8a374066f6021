/*
 * Asks the Honor OAID service for the id over a raw binder transaction. The reply carries no id;
 * the service answers later through the callback binder passed to requestOaid.
 */
package device.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Honor OAID service: the id comes back through the callback binder.
 */
public final class HonorOaidBinder {
    private final IBinder remote;

    public HonorOaidBinder(IBinder remote) {
        this.remote = remote;
    }

    public void requestOaid(IBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            data.writeStrongBinder(callback);
            // Flags 0 make this a blocking call. readException then rethrows any exception the
            // service wrote into the reply.
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
