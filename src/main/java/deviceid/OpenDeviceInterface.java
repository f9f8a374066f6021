package deviceid;

import android.os.IInterface;

/**
 * The OpenDevice id service (com.uodis.opendevice.aidl.OpenDeviceIdentifierService).
 */
public interface OpenDeviceInterface extends IInterface {
}
