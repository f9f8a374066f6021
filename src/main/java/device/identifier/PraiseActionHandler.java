package device.identifier;

import android.content.Context;

/**
 * The one id helper of the process, built from the first context that asks for it.
 */
public final class PraiseActionHandler {
    public static volatile PraiseActionHandler instance;

    public final Context context;

    public PraiseActionHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
