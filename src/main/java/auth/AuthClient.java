package auth;

import com.weltatra.ztdh.app.permission.AppCallback;

/**
 * The app's Alipay client: handler is told how the payment that is under way ended.
 */
public final class AuthClient {
    public AppCallback handler;
}
