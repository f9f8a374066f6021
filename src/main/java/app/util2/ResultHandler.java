package app.util2;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads an id from the binder of a bound vendor id service.
 */
public interface ResultHandler {
    String readId(IBinder service) throws RemoteException;
}
