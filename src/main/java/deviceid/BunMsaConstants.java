package deviceid;

/**
 * The interface descriptor of the BunMsa id service.
 */
public final class BunMsaConstants {
    public static final String ID = "com.bun.lib.MsaIdInterface";

    private BunMsaConstants() {
    }
}
