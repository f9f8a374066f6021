// Stand-in for the Alipay SDK's OpenAuthTask (authorisation through the Alipay app), under the name
// the app's shrunk code uses. prepare() readies the request for AuthLauncher; there is no Alipay
// here, so the launch answers the callback with resultCode 6001 (the user cancelled) unless a test set
// AuthLauncher's next answer.
package openauth;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import authrequest.AuthRequest;

public class AccountAuthTask {
    public static final int OK = 9000;
    public static final int CANCEL = 6001;

    /** Receives the answer of the authorisation. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public final Activity activity;
    public Callback callback;

    public AccountAuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Ties the request to this task, so that the launcher can answer its callback. */
    public boolean prepare(AuthRequest request, AuthBizType bizType, Map<String, String> params) {
        request.payload = this;
        return true;
    }
}
