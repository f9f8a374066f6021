package app.ui;

import auth.AuthClient;

/**
 * Holds the app's one Alipay client.
 */
public final class AuthHolder {
    public static final AuthClient instance = new AuthClient();

    private AuthHolder() {
    }
}
