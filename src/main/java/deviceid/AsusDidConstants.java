package deviceid;

/**
 * The interface descriptor of the Asus id service.
 */
public final class AsusDidConstants {
    public static final String ID = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    private AsusDidConstants() {
    }
}
