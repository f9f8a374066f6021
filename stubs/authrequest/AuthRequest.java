// Stand-in for the request the Alipay SDK's OpenAuthTask hands to the Alipay app, under the name the
// app's shrunk code uses: the asking activity, the parameters, the return scheme and the task
// (payload) that waits for the answer.
package authrequest;

import android.app.Activity;

public class AuthRequest {
    public final Activity activity;
    public final String params;
    public final String scheme;
    public Object payload;

    public AuthRequest(Activity activity, String params, String scheme) {
        this.activity = activity;
        this.params = params;
        this.scheme = scheme;
    }
}
