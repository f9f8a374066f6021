package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows text in a short toast; nothing when there is no context (a detached screen).
     */
    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The same short toast, under the name most screens call. */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
