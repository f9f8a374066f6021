package deviceid;

/**
 * The interface descriptor of the Zui id service.
 */
public final class ZuiDeviceConstants {
    public static final String ID = "com.zui.deviceidservice.IDeviceidInterface";

    private ZuiDeviceConstants() {
    }
}
