package deviceid;

import android.os.IInterface;

/**
 * The BunMsa id service (com.bun.lib.MsaIdInterface).
 */
public interface BunMsaInterface extends IInterface {
}
