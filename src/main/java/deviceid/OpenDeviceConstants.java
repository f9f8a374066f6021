package deviceid;

/**
 * The interface descriptor of the OpenDevice id service.
 */
public final class OpenDeviceConstants {
    public static final String ID = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    private OpenDeviceConstants() {
    }
}
