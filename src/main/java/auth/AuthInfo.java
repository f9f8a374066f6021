package auth;

import biz.BizContext;

/**
 * The context of one sign-in: whether its activity has been created, and whether its missing
 * activity has been reported.
 */
public class AuthInfo extends BizContext {
    public boolean activityCreated;
    public boolean reported;
}
