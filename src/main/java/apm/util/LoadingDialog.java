package apm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.weltatra.ztdh.app.R;

/**
 * The app's one loading dialog (layout custom_loading_dialog): shown while a request runs and
 * dismissed by whatever handles its answer. Showing it again replaces the one shown.
 */
public final class LoadingDialog {

    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context) {
        show(context, false);
    }

    /**
     * @param cancelable whether back closes it
     */
    public static void show(Context context, boolean cancelable) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(R.layout.custom_loading_dialog);
        if (loading.getWindow() != null) {
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading.setCancelable(cancelable);
        loading.setCanceledOnTouchOutside(false);
        loading.show();
        dialog = loading;
    }

    public static void dismiss() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity has already gone
            }
        }
    }

    /** Other names the screens call the same dialog by. */
    public static void showLoading(Context context) {
        show(context);
    }

    public static void showLoading(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void showCancelable(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }
}
