package app.util2;

import android.accounts.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Values to be written as user data of the analytics account, kept until an account manager is
 * there to write them; owner is the analytics instance whose log takes the failures.
 */
public class AccountCache {
    public final AppLogInstance owner;
    @SuppressWarnings("rawtypes")
    public final Map pendingUserData = new HashMap();
    public AccountManager accountManager;

    public AccountCache(AppLogInstance owner) {
        this.owner = owner;
    }
}
