/*
 * Takes the id the Honor service sends back through a binder call. A call code in the user range
 * is read as the callback's interface token followed by one string, which goes to queue; other
 * codes go to Binder's own handling.
 */
package identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The callback binder handed to the Honor OAID service; the id the service reports on it goes to
 * {@link #queue}.
 */
public final class OaidCallback extends Binder implements IInterface {
    public LinkedBlockingQueue<Object> queue;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            String oaid = data.readString();
            if (queue != null) {
                // LinkedBlockingQueue refuses null, so a missing id is offered as empty text
                // instead.
                queue.offer(oaid == null ? "" : oaid);
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
