/*
 * A LoadSir state whose root is a view supplied up front rather than inflated.
 */
package layout;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * The LoadSir state that shows the page's own content.
 */
public final class SuccessLayoutHolder extends Callback {
    public final View view;
    public final Context context;
    public final OnReloadListener onReloadListener;

    public SuccessLayoutHolder(View view, Context context, OnReloadListener onReloadListener) {
        this.view = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    @Override
    public View getRootView(Context context, OnReloadListener onReloadListener) {
        // The context and listener LoadSir passes in are not used; this returns the view given to
        // the constructor.
        return view;
    }
}
