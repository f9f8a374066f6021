package account;

import android.accounts.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Values to be written as user data of the app's system account, kept until an account manager is
 * there to write them.
 */
public class AccountStore {
    @SuppressWarnings("rawtypes")
    public final Map pendingUserData = new HashMap();
    public AccountManager accountManager;
}
