package launcher;

import auth.AuthInfo;

/**
 * Starts the activity of a sign-in; authInfo is the sign-in it belongs to.
 */
public class ActivityLauncher {
    public AuthInfo authInfo;
}
