package deviceid;

import android.os.IInterface;

/**
 * The Samsung id service (com.samsung.android.deviceidservice.IDeviceIdService).
 */
public interface SamsungDeviceInterface extends IInterface {
}
