/*
 * Reads a device id over a raw binder transact: kind picks the interface descriptor and
 * transaction code, and the reply gives an exception header and then the id string.
 */
package binding;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reads the id from the binder of a vendor id service; kind names the service: 1 Asus, 3 Huawei
 * open device, 4 Lenovo (ZUI), 6 Samsung, 7 MSA.
 */
public final class IdentifierAdapter {
    private final IBinder binder;
    private final int kind;

    public IdentifierAdapter(IBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    public String readId() throws RemoteException {
        String descriptor;
        // Every kind uses transaction code 1 except kind 1, which uses 3.
        int code = 1;
        switch (kind) {
            case 1:
                descriptor = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
                code = 3;
                break;
            case 3:
                descriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                break;
            case 4:
                descriptor = "com.zui.deviceidservice.IDeviceidInterface";
                break;
            case 6:
                descriptor = "com.samsung.android.deviceidservice.IDeviceIdService";
                break;
            // Any kind not listed, 7 included, falls back to the MSA descriptor.
            default:
                descriptor = "com.bun.lib.MsaIdInterface";
                break;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
