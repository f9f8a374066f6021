package loadstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * Base of the app's LoadSir states (loading, empty, error): a page made from the layout of
 * {@link #onCreateView()}; a tap on it asks for the page to load again unless
 * {@link #onReloadEvent} takes the tap.
 */
public abstract class StateCallback extends Callback {
    public Context context;
    public View rootView;
    public OnReloadListener onReloadListener;

    /**
     * The layout of the state page.
     */
    protected abstract int onCreateView();

    /**
     * A tap on the page; true when the state handles it itself. By default the page is loaded
     * again.
     */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    @Override
    public View getRootView(Context context, OnReloadListener onReloadListener) {
        if (rootView == null || this.context != context) {
            this.context = context;
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(view -> {
                if (!onReloadEvent(this.context, rootView) && this.onReloadListener != null) {
                    this.onReloadListener.onReload(view);
                }
            });
        }
        this.onReloadListener = onReloadListener;
        return rootView;
    }
}
