package deviceid;

/**
 * The interface descriptor of the Samsung id service.
 */
public final class SamsungDeviceConstants {
    public static final String ID = "com.samsung.android.deviceidservice.IDeviceIdService";

    private SamsungDeviceConstants() {
    }
}
