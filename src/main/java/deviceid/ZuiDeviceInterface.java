package deviceid;

import android.os.IInterface;

/**
 * The Zui id service (com.zui.deviceidservice.IDeviceidInterface).
 */
public interface ZuiDeviceInterface extends IInterface {
}
