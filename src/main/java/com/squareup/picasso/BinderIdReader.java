package com.squareup.picasso;

import android.os.RemoteException;

/**
 * R8 interface of the app's merged device id readers, placed in Picasso's package: reads the id
 * through the interface a reader's asInterface made.
 */
public interface BinderIdReader {
    Object transactForId(Object iInterface) throws RemoteException;
}
