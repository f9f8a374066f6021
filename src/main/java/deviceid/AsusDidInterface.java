package deviceid;

import android.os.IInterface;

/**
 * The Asus id service (com.asus.msa.SupplementaryDID.IDidAidlInterface).
 */
public interface AsusDidInterface extends IInterface {
}
