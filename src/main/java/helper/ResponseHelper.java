package helper;

import android.content.Context;
import android.text.TextUtils;

import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.permission.App;

import toast.ToastUtils;

/**
 * First check of a server answer: {@link #isSuccess} lets through the answers that carry their
 * data (code 200), and {@link #handleError} tells the user what the server said of the others. Screens hold an instance (BaseActivity.mErrorManager,
 * BaseFragment.presenter) and call these through it.
 */
public final class ResponseHelper {

    /** Code of an answer that carries its data. */
    public static final int CODE_OK = 200;

    private ResponseHelper() {
    }

    public static ResponseHelper create(Context context, ApiService api) {
        return new ResponseHelper();
    }

    /**
     * Whether the answer succeeded (code 200), so the screen may read its data.
     */
    public static boolean isSuccess(BaseResponse response) {
        return response != null && response.getCode() == CODE_OK;
    }

    /**
     * Shows the server's message of an answer the screen does not handle.
     */
    public static void handleError(BaseResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastUtils.show(App.instance, response.getMsg());
        }
    }

    /** {@link #handleError}, under the name some screens use. */
    public static void showError(BaseResponse response) {
        handleError(response);
    }
}
